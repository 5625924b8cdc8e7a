/*
 * Goal that is active exactly while DupreEntity.isFeastRushing reports true, and it spawns speed
 * and cloud particles around her each tick. It sets no flags, so it never blocks movement or look
 * goals.
 */
package com.dorratra.thomercraft.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;

/** While the feast rush lasts, trails speed and cloud particles around Dupre. */
final class PostFeastRushGoal extends Goal {

    private final DupreEntity dupre;

    PostFeastRushGoal(DupreEntity dupre) {
        this.dupre = dupre;
    }

    @Override
    public boolean canUse() {
        return dupre.isFeastRushing();
    }

    @Override
    public boolean canContinueToUse() {
        return dupre.isFeastRushing();
    }

    @Override
    public void tick() {
        // Particles are only sent from the server level, which relays them to clients. On the
        // client the tick does nothing.
        if (!(dupre.level() instanceof ServerLevel level)) {
            return;
        }
        MobEffectInstance rush = dupre.getEffect(MobEffects.SPEED);
        // Without an active speed effect there are no effect particles to copy, so only the clouds
        // are sent.
        if (rush != null) {
            level.sendParticles(MobEffects.SPEED.value().createParticleOptions(rush),
                    dupre.getX(), dupre.getY() + dupre.getBbHeight() * 0.55, dupre.getZ(),
                    10, 0.8, 0.4, 0.8, 0.15);
        }
        // Clouds kicked up around her feet.
        level.sendParticles(ParticleTypes.CLOUD,
                dupre.getX(), dupre.getY() + 0.2, dupre.getZ(),
                6, 0.7, 0.05, 0.7, 0.02);
    }
}
