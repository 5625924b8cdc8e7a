/*
 * A mob that stays passive unless hit: it then retaliates for two landed blows and calms down.
 * Once joinSwarm gives it an expiry game time, it instead hunts players until that time and then
 * removes itself. swarmExpiresAt, with 0 meaning not a swarm member, gates both goals and is saved
 * with the entity. hitsLeft is not saved, so retaliation ends on reload.
 */
package com.dorratra.thomercraft.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class GingleEntity extends PathfinderMob {
    /**
     * The number of successful hits a normal Gingle lands after being hurt before it calms down.
     */
    private static final int HITS_BACK = 2;
    private static final String SWARM_EXPIRES_AT = "swarm_expires_at";

    /**
     * A positive value means the Gingle is retaliating. It is reset to HITS_BACK on every
     * qualifying hurt.
     */
    private int hitsLeft;
    /**
     * Zero means an ordinary Gingle. Any positive value is the game time at which this swarm
     * member discards itself.
     */
    private long swarmExpiresAt;

    public GingleEntity(EntityType<? extends GingleEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 24.0)
                .add(Attributes.MOVEMENT_SPEED, 0.30)
                .add(Attributes.ATTACK_DAMAGE, 7.0)
                .add(Attributes.FOLLOW_RANGE, 16.0);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Melee only runs while wantsToFight holds, so a normal Gingle with no hits left stops
        // chasing even if a target remains set.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.3, true) {
            @Override
            public boolean canUse() {
                return GingleEntity.this.wantsToFight() && super.canUse();
            }

            @Override
            public boolean canContinueToUse() {
                return GingleEntity.this.wantsToFight() && super.canContinueToUse();
            }
        });
        this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
        // Only swarm members pick players as targets on their own. Normal Gingles get targets
        // solely from hurtServer.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, false) {
            @Override
            public boolean canUse() {
                return GingleEntity.this.isSwarmGingle() && super.canUse();
            }
        });
    }

    void joinSwarm(long expiresAt) {
        this.swarmExpiresAt = expiresAt;
        // Raising follow range from 16 to 48 lets swarm members, spawned up to 24 blocks away,
        // find players.
        this.getAttribute(Attributes.FOLLOW_RANGE).setBaseValue(48.0);
    }

    private boolean isSwarmGingle() {
        return this.swarmExpiresAt > 0L;
    }

    private boolean wantsToFight() {
        return this.isSwarmGingle() || this.hitsLeft > 0;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        boolean hurt = super.hurtServer(level, source, amount);
        // Swarm members ignore this so their own targeting stays in charge. The attacker != this
        // check stops the Gingle targeting itself.
        if (hurt && !this.isSwarmGingle() && this.isAlive()
                && source.getEntity() instanceof LivingEntity attacker && attacker != this) {
            this.setTarget(attacker);
            this.hitsLeft = HITS_BACK;
        }
        return hurt;
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        boolean hit = super.doHurtTarget(level, target);
        // With HITS_BACK 2, the first landed hit leaves 1 and the second leaves 0, which calls
        // calmDown.
        if (hit && !this.isSwarmGingle() && --this.hitsLeft <= 0) this.calmDown();
        return hit;
    }

    @Override
    public void tick() {
        // The check runs before super.tick, so an expired swarm member, or any swarm member on
        // peaceful, is removed without ticking again.
        if (this.level() instanceof ServerLevel serverLevel && (this.isSwarmGingle()
                && (serverLevel.getGameTime() >= this.swarmExpiresAt
                || serverLevel.getDifficulty() == Difficulty.PEACEFUL))) {
            this.discard();
            return;
        }

        super.tick();
        // Stops retaliating once the target is gone or dead, rather than waiting for hits that
        // cannot land.
        if (!this.level().isClientSide() && this.hitsLeft > 0
                && (this.getTarget() == null || !this.getTarget().isAlive())) this.calmDown();
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Only swarm members write the key. readAdditionalSaveData defaults to 0, so ordinary
        // Gingles load as ordinary.
        if (this.isSwarmGingle()) output.putLong(SWARM_EXPIRES_AT, this.swarmExpiresAt);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.swarmExpiresAt = input.getLongOr(SWARM_EXPIRES_AT, 0L);
    }

    /**
     * Clearing the aggressive flag also turns off the fighting state the renderer copies.
     */
    private void calmDown() {
        this.hitsLeft = 0;
        this.setTarget(null);
        this.setAggressive(false);
        this.getNavigation().stop();
    }

    @Override protected SoundEvent getAmbientSound() { return SoundEvents.ALLAY_AMBIENT_WITHOUT_ITEM; }
    @Override protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.ALLAY_HURT; }
    @Override protected SoundEvent getDeathSound() { return SoundEvents.ALLAY_DEATH; }
}
