/*
 * Defines a hostile boss mob with its stats, AI goals, a boss bar and the state its goals share.
 * The server-side tick refreshes the bar and counts down the stomp and feast timers that canStomp
 * and isFeastRushing read, while feast and performStomp set those timers again. The lean angle
 * lives in synced entity data, so the server can set it and the client renderer can read it. The
 * slam flag set by the earthquake goal switches off fall damage.
 */
package com.dorratra.thomercraft.entity;

import com.dorratra.thomercraft.item.ModItems;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class DupreEntity extends Monster {
    static final float FEAST_HEAL = 6.0F;
    /**
     * Length of both the speed effect and the feastRushTicks counter, so isFeastRushing stays true
     * as long as the effect lasts.
     */
    static final int FEAST_RUSH_TICKS = 80;
    /**
     * Effect amplifiers count from zero, so 1 gives speed level II.
     */
    static final int FEAST_RUSH_AMPLIFIER = 1;
    static final double NUGGET_EAT_DISTANCE_SQR = 2.25;
    private static final double STOMP_RADIUS = 4.0;
    private static final float STOMP_DAMAGE = 12.0F;
    /**
     * Synced to clients so the server's lean reaches the renderer; the default 0 means no lean.
     */
    private static final EntityDataAccessor<Float> DATA_KITCHEN_RUSH =
            SynchedEntityData.defineId(DupreEntity.class, EntityDataSerializers.FLOAT);

    /**
     * A fresh random ID per mob gives each one its own bar; players join and leave it as they
     * start and stop seeing the mob.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            UUID.randomUUID(),
            Component.translatable("entity.thomercraft.mrs_dupre"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
    );
    private int stompCooldown;
    private int feastRushTicks;
    private boolean earthquakeSlamActive;

    public DupreEntity(EntityType<? extends DupreEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 80.0)
                .add(Attributes.MOVEMENT_SPEED, 0.27)
                .add(Attributes.ATTACK_DAMAGE, 8.0)
                .add(Attributes.FOLLOW_RANGE, 48.0)
                .add(Attributes.ARMOR, 8.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_KITCHEN_RUSH, 0.0F);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence when goals need the same control flags; an equal-priority
        // goal does not preempt a running one.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new NuggetChaseGoal(this));
        goalSelector.addGoal(1, new NuggetVacuumGoal(this));
        goalSelector.addGoal(2, new KitchenRushGoal(this));
        goalSelector.addGoal(2, new DupreEarthquakeGoal(this));
        goalSelector.addGoal(2, new DupreStompGoal(this));
        goalSelector.addGoal(3, new PostFeastRushGoal(this));
        goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.0, true));
        goalSelector.addGoal(6, new RandomStrollGoal(this, 0.75));
        goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 12.0F));
        goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void tick() {
        super.tick();
        // Timers and bar advance only on the server, where the goals run.
        if (!level().isClientSide()) {
            // Health fraction for the bar: 40 of 80 health shows it half full.
            bossEvent.setProgress(getHealth() / getMaxHealth());
            if (stompCooldown > 0) {
                stompCooldown--;
            }
            if (feastRushTicks > 0) {
                feastRushTicks--;
            }
        }
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossEvent.removePlayer(player);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);
        spawnAtLocation(level, new ItemStack(ModItems.CHICKEN_TENDIES, 3));
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource damageSource) {
        // While the earthquake slam is airborne, landing deals no fall damage; the goal clears the
        // flag once the shockwave begins.
        if (earthquakeSlamActive) {
            return false;
        }
        return super.causeFallDamage(fallDistance, damageMultiplier, damageSource);
    }

    void setEarthquakeSlamActive(boolean active) {
        earthquakeSlamActive = active;
    }

    static boolean isNugget(ItemEntity item) {
        // Null, dead or empty item entities never count, so callers may pass any candidate.
        if (item == null || !item.isAlive() || item.getItem().isEmpty()) {
            return false;
        }
        return item.getItem().is(ModItems.CHICKEN_NUGGET);
    }

    void feast(ItemEntity nugget) {
        if (!isNugget(nugget)) {
            return;
        }
        // Removed before the effects are applied, so the same nugget cannot be eaten twice.
        nugget.discard();
        heal(FEAST_HEAL);
        playSound(SoundEvents.GENERIC_EAT.value(), 1.0F, 0.8F);
        // Eating again resets the timer to 80 rather than adding to it.
        feastRushTicks = FEAST_RUSH_TICKS;
        addEffect(new MobEffectInstance(MobEffects.SPEED, FEAST_RUSH_TICKS, FEAST_RUSH_AMPLIFIER));
    }

    boolean isFeastRushing() {
        return feastRushTicks > 0;
    }

    void setKitchenRushLean(float degrees) {
        entityData.set(DATA_KITCHEN_RUSH, degrees);
    }

    public float kitchenRushLean() {
        return entityData.get(DATA_KITCHEN_RUSH);
    }

    boolean canStomp() {
        LivingEntity target = getTarget();
        // Needs a living target within 4 blocks (16 squared) and the cooldown at zero.
        return stompCooldown == 0
                && target != null
                && target.isAlive()
                && distanceToSqr(target) <= 16.0;
    }

    void performStomp() {
        // The 100-tick cooldown is set before targets are gathered, and tick counts it back down.
        stompCooldown = 100;
        // The mob's bounds grown 4 blocks sideways and 1 up and down; only players take the 12
        // damage, and other mobs are spared.
        level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(STOMP_RADIUS, 1.0, STOMP_RADIUS),
                        entity -> entity != this && entity instanceof Player && entity.isAlive())
                .forEach(entity -> entity.hurt(damageSources().mobAttack(this), STOMP_DAMAGE));
        playSound(SoundEvents.GENERIC_EXPLODE.value(), 1.6F, 0.65F);
    }

}
