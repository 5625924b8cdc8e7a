package com.dorratra.thomercraft.entity;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Any loose nugget inside the vacuum radius is pulled toward Dupre, and nuggets
 * that reach her are eaten.
 */
final class NuggetVacuumGoal extends Goal {

    static final double RADIUS = 16.0;
    /**
     * PULL sets the speed toward Dupre. GROUND_HOP only raises the vertical part for grounded
     * nuggets.
     */
    private static final double PULL = 0.5; // blocks/tick toward Dupre
    private static final double GROUND_HOP = 0.42; // hop clear of terrain

    private static final DustParticleOptions CRUMB =
            new DustParticleOptions(0xC87932, 1.0f); // crumb orange

    private final DupreEntity dupre;

    /**
     * No flags are set, so this goal never blocks goals that take MOVE or LOOK.
     */
    NuggetVacuumGoal(DupreEntity dupre) {
        this.dupre = dupre;
    }

    @Override
    public boolean canUse() {
        // Scans every tick with no cooldown, unlike NuggetChaseGoal.
        return !find().isEmpty();
    }

    @Override
    public boolean canContinueToUse() {
        return canUse();
    }

    @Override
    public void tick() {
        for (ItemEntity nugget : find()) {
            if (inEatRange(dupre.distanceToSqr(nugget))) {
                dupre.feast(nugget);
                continue;
            }
            double dx = dupre.getX() - nugget.getX();
            // Aims at 45% of Dupre's height rather than her feet.
            double dy = dupre.getY() + dupre.getBbHeight() * 0.45 - nugget.getY();
            double dz = dupre.getZ() - nugget.getZ();
            nugget.setDeltaMovement(pullVelocity(dx, dy, dz, nugget.onGround()));
            line(nugget, dx, dz);
        }
    }

    private List<ItemEntity> find() {
        return dupre.level().getEntitiesOfClass(
                ItemEntity.class,
                dupre.getBoundingBox().inflate(RADIUS),
                item -> DupreEntity.isNugget(item)
                        && dupre.distanceToSqr(item) <= RADIUS * RADIUS);
    }

    /** A line of crumb particles from the nugget toward Dupre. */
    private void line(ItemEntity nugget, double dx, double dz) {
        if (!(dupre.level() instanceof ServerLevel level)) {
            return;
        }
        double baseY = nugget.getY() + 0.15;
        // t runs from 1/9 to 8/9, so no particle sits on the nugget or on Dupre's centre. The line
        // is flat at nugget height + 0.15.
        for (int i = 1; i <= 8; i++) {
            double t = i / 9.0;
            level.sendParticles(CRUMB,
                    nugget.getX() + dx * t, baseY, nugget.getZ() + dz * t,
                    1, 0, 0, 0, 0);
        }
    }

    /** Inside Dupre's jaws. */
    static boolean inEatRange(double distSq) {
        return distSq <= DupreEntity.NUGGET_EAT_DISTANCE_SQR;
    }

    /**
     * Velocity that draws a nugget a fixed {@value #PULL} blocks/tick toward Dupre's
     * belly. Grounded nuggets get a hop clear of terrain so they can leave the ground
     * at all.
     */
    static Vec3 pullVelocity(double dx, double dy, double dz, boolean onGround) {
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Avoids dividing by a near-zero length. A nugget already at the target gets zero
        // velocity.
        if (len < 1.0E-4) {
            return Vec3.ZERO;
        }
        // Example: dx=3, dy=0, dz=4 gives len 5 and scale 0.1, so the velocity is (0.3, 0, 0.4),
        // of length 0.5. On ground vy becomes 0.42, so the speed exceeds PULL.
        double scale = PULL / len;
        double vy = dy * scale;
        if (onGround) {
            vy = Math.max(vy, GROUND_HOP);
        }
        return new Vec3(dx * scale, vy, dz * scale);
    }
}
