package com.dorratra.thomercraft.entity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/// A neutral beach mob that sits around on the sand and body-slams whoever angers it.
///
/// AI priority (lower first):
/// 0. Float in water.
/// 1. Body-slam melee — a short leap with a delayed hit.
/// 2. Sit still now and then.
/// 3. Wander, avoiding water.
/// 4. Watch nearby players.  5. Look around.
///
/// Target goals:
/// - [HurtByTargetGoal] — retaliate when struck.
/// - [NearestAttackableTargetGoal] over players, gated by [#isAngryAt]
///   (the neutral-mob anger system).
/// - [ResetUniversalAngerTargetGoal] — handles universal anger.
///
/// [#hurtServer] sets the target plus `startPersistentAngerTimer()`
/// so it stays hostile for 20–39s; once that lapses it cools off and may sit again.
public class BeachBlobEntity extends PathfinderMob implements NeutralMob {
    /**
     * Synced so the client renderer can read the sitting pose; only the server sets it.
     */
    private static final EntityDataAccessor<Boolean> DATA_SITTING =
            SynchedEntityData.defineId(BeachBlobEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Client-side mirror of the anger state, since persistentAngerEndTime itself is not synced.
     */
    private static final EntityDataAccessor<Boolean> DATA_ANGRY =
            SynchedEntityData.defineId(BeachBlobEntity.class, EntityDataSerializers.BOOLEAN);
    /// Game tick the latest slam started, or −1 before the first slam. Lets the
    /// client play the slam pose in sync with the server.
    private static final EntityDataAccessor<Integer> DATA_SLAM_START =
            SynchedEntityData.defineId(BeachBlobEntity.class, EntityDataSerializers.INT);
    /// Length of a slam in ticks.
    public static final int SLAM_TICKS = 8;
    /// First slam tick that throws sand.
    private static final int HIT_TICK_MIN = SLAM_TICKS - 2;

    /**
     * Sampled in ticks: 20–39 seconds gives 400–780 ticks.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME =
            TimeUtil.rangeOfSeconds(20, 39);
    /// Game time (`level().getGameTime()`) the anger ends, or −1 if not angry.
    private long persistentAngerEndTime = -1L;
    /**
     * Null while the blob has no one to stay angry at.
     */
    @Nullable
    private EntityReference<LivingEntity> persistentAngerTarget;
    /// Ticks after a slam starts during which navigation stays stopped.
    private int slamWindup;
    /// Y captured at slam start; the hop is measured from it.
    private double slamBaseY = Double.NaN;

    public BeachBlobEntity(final EntityType<? extends BeachBlobEntity> type, final Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, BeachBlobSpawn.MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, BeachBlobSpawn.MOVEMENT_SPEED)
                .add(Attributes.ATTACK_DAMAGE, 8.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.6D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.5D)
                .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    public static boolean checkSpawnRules(
            final EntityType<BeachBlobEntity> type,
            final ServerLevelAccessor level,
            final EntitySpawnReason reason,
            final BlockPos pos,
            final RandomSource random) {
        // Spawns only where the brightest local light is 9 or more, on top of the usual mob spawn
        // checks.
        return level.getMaxLocalRawBrightness(pos) > 8
                && Mob.checkMobSpawnRules(type, level, reason, pos, random);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        // Priority 1 outranks SitGoal, so a slam can take the MOVE flag from a sitting blob.
        goalSelector.addGoal(1, new BodySlamGoal(this));
        goalSelector.addGoal(2, new SitGoal());
        goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(5, new RandomLookAroundGoal(this));

        // Targeting.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Rechecks about every 10 ticks, needs line of sight, and picks only players that
        // isAngryAt accepts, so a calm blob never seeks players out.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this, Player.class, 10, true, false, this::isAngryAt));
        targetSelector.addGoal(3, new ResetUniversalAngerTargetGoal<>(this, false));
    }

    @Override
    protected void defineSynchedData(final SynchedEntityData.Builder entityData) {
        super.defineSynchedData(entityData);
        entityData.define(DATA_SITTING, false);
        entityData.define(DATA_ANGRY, false);
        // −1 means no slam has happened yet; slamProgress and hopDuringSlam both return early on
        // it.
        entityData.define(DATA_SLAM_START, -1);
    }

    /// Beach blobs never despawn.
    @Override
    public boolean removeWhenFarAway(final double distanceToClosestPlayer) {
        return false;
    }

    // ---- Sitting and body slam ------------------------------------------------

    /// True while the blob is planted on the sand (goal-driven, server-set).
    public boolean isSitting() {
        return entityData.get(DATA_SITTING);
    }

    /// Set by [SitGoal]; cleared on damage or anger.
    public void setSitting(final boolean value) {
        entityData.set(DATA_SITTING, value);
    }

    /// Synced anger flag for the renderer, updated in [#setPersistentAngerEndTime].
    public boolean isVisuallyAngry() {
        return entityData.get(DATA_ANGRY);
    }

    /// Normalized progress of the current slam, 0 → 1 over [#SLAM_TICKS],
    /// or 0 when idle. Recomputed on the client from the synced start tick.
    public float slamProgress(final float partialTick) {
        final int start = entityData.get(DATA_SLAM_START);
        if (start < 0) {
            return 0.0F;
        }
        // Example: start 100, game time 104 and partial tick 0.5 give age 4.5 and progress 0.5625.
        final float age = level().getGameTime() + partialTick - start;
        // Also zero for a start tick ahead of the client's clock.
        if (age < 0.0F || age > SLAM_TICKS) {
            return 0.0F;
        }
        return age / SLAM_TICKS;
    }

    /// Lifts the blob along a sine arc during the slam, measured from [#slamBaseY].
    private void hopDuringSlam() {
        final int start = entityData.get(DATA_SLAM_START);
        if (start < 0) {
            return;
        }
        // NaN means no hop is running on this instance. That holds before the first beginSlam,
        // after a slam ends, and after loading, because the base Y is not saved.
        if (Double.isNaN(slamBaseY)) {
            return;
        }
        final int age = (int) (level().getGameTime() - start);
        if (age < 0 || age > SLAM_TICKS) {
            // Cleared so later ticks stop at the NaN check until the next beginSlam.
            slamBaseY = Double.NaN;
            return;
        }
        // Up over the first half, back down over the second.
        final double hop = Math.sin((age / (double) SLAM_TICKS) * Math.PI) * 1.15D;
        // Runs after super.tick, so during the slam this Y replaces whatever the movement step
        // produced.
        setPos(getX(), slamBaseY + hop, getZ());
    }

    /// Throws sand to the sides and to the front and back near the end of the slam.
    private void spawnSlamSand(final ServerLevel level) {
        final int start = entityData.get(DATA_SLAM_START);
        if (start < 0) {
            return;
        }
        final int age = (int) (level.getGameTime() - start);
        // With SLAM_TICKS 8, sand flies on ages 6, 7 and 8 only.
        if (age < HIT_TICK_MIN || age > SLAM_TICKS) {
            return;
        }
        final var slide = new BlockParticleOption(ParticleTypes.BLOCK, Blocks.SAND.defaultBlockState());
        final var puff = new BlockParticleOption(ParticleTypes.FALLING_DUST, Blocks.SAND.defaultBlockState());
        final double y = getY() + 0.2D;
        // Sand off both flanks…
        level.sendParticles(slide, getX() - 0.9, y, getZ(), 6, 0.25, 0.15, 0.25, 0.04D);
        level.sendParticles(slide, getX() + 0.9, y, getZ(), 6, 0.25, 0.15, 0.25, 0.04D);
        // …and dust puffs to the front and back.
        level.sendParticles(puff, getX(), y, getZ() - 0.7, 3, 0.3, 0.1, 0.15, 0.02D);
        level.sendParticles(puff, getX(), y, getZ() + 0.7, 3, 0.3, 0.1, 0.15, 0.02D);
    }

    /// Starts a slam toward the current look direction and records its start tick.
    void beginSlam() {
        // Counted down in tick, separately from the goal's own windup counter.
        slamWindup = 4;
        getNavigation().stop();
        // A small leap forward.
        getJumpControl().jump();
        // Base Y taken at slam start; the hop is added to it on later ticks.
        slamBaseY = getY();
        // Narrowed to int to fit the INT synced field; readers subtract it from the current game
        // time.
        entityData.set(DATA_SLAM_START, (int) level().getGameTime());
        final var look = getLookAngle();
        // Horizontal push is 0.42 times the look direction; vertical is a fixed 0.62.
        setDeltaMovement(look.x * 0.42D, 0.62D, look.z * 0.42D);
    }

    // ---- Tick and combat -----------------------------------------------------

    @Override
    public void tick() {
        super.tick();
        if (slamWindup > 0) {
            slamWindup--;
            // Hold still while the slam winds up.
            getNavigation().stop();
        }
        // Hop, sand and anger run only on the server; clients get position and particles through
        // normal sync.
        if (level() instanceof final ServerLevel serverLevel) {
            hopDuringSlam();
            spawnSlamSand(serverLevel);
            updatePersistentAnger(serverLevel, false);
            // Anger gets a sitting blob up.
            if (isSitting() && isAngry()) {
                setSitting(false);
            }
        }
    }

    @Override
    public boolean hurtServer(final ServerLevel level, final DamageSource source, final float amount) {
        // If the base class rejects the hit, sitting and anger stay as they were.
        if (!super.hurtServer(level, source, amount)) {
            return false;
        }
        // Any accepted damage stands the blob up, even without an attacker.
        setSitting(false);
        // Only a living source other than the blob itself sets a target and anger.
        if (source.getEntity() instanceof final LivingEntity attacker && attacker != this) {
            // Hostility: engage immediately and start the persistent anger timer.
            setTarget(attacker);
            setPersistentAngerTarget(EntityReference.of(attacker));
            startPersistentAngerTimer();
        }
        return true;
    }

    @Override
    public boolean doHurtTarget(final ServerLevel level, final Entity target) {
        // The shove and the sound apply only when the hit landed.
        final boolean hurt = super.doHurtTarget(level, target);
        if (hurt) {
            // Light upward shove on top of the attack knockback.
            target.push(0.0D, 0.45D, 0.0D);
            // Pitch 0.55 lowers the slime attack sound.
            playSound(SoundEvents.SLIME_ATTACK, 1.0F, 0.55F);
        }
        return hurt;
    }

    // ---- Persistence ---------------------------------------------------------

    @Override
    protected void addAdditionalSaveData(final ValueOutput output) {
        super.addAdditionalSaveData(output);
        addPersistentAngerSaveData(output);
        // Read back with a default of false, so saves without the key load standing.
        output.putBoolean("Sitting", isSitting());
    }

    @Override
    protected void readAdditionalSaveData(final ValueInput input) {
        super.readAdditionalSaveData(input);
        readPersistentAngerSaveData(level(), input);
        setSitting(input.getBooleanOr("Sitting", false));
    }

    // ---- NeutralMob ----------------------------------------------------------

    @Override
    public long getPersistentAngerEndTime() {
        return persistentAngerEndTime;
    }

    @Override
    public void setPersistentAngerEndTime(final long endTime) {
        this.persistentAngerEndTime = endTime;
        // Evaluated only when this setter runs: an end time of −1, or one already past, sets the
        // flag to false.
        entityData.set(DATA_ANGRY, endTime > level().getGameTime());
    }

    @Override
    public @Nullable EntityReference<LivingEntity> getPersistentAngerTarget() {
        return persistentAngerTarget;
    }

    @Override
    public void setPersistentAngerTarget(@Nullable final EntityReference<LivingEntity> persistentAngerTarget) {
        this.persistentAngerTarget = persistentAngerTarget;
    }

    @Override
    public void startPersistentAngerTimer() {
        // Each call rolls a fresh length in 400–780 ticks.
        setTimeToRemainAngry(PERSISTENT_ANGER_TIME.sample(getRandom()));
    }

    // ---- Sounds --------------------------------------------------------------

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SLIME_SQUISH;
    }

    @Override
    protected SoundEvent getHurtSound(final DamageSource source) {
        return SoundEvents.SLIME_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.SLIME_DEATH;
    }

    // ---- AI goals ------------------------------------------------------------

    /// Body-slam melee: starts a slam via [BeachBlobEntity#beginSlam], lands the
    /// hit after a short windup, then waits out a cooldown.
    private static final class BodySlamGoal extends MeleeAttackGoal {
        private int windup;
        private int cooldown;

        /**
         * Chase speed is 1.1 times the base movement speed.
         */
        BodySlamGoal(final BeachBlobEntity blob) {
            // Keeps following the target even when it is out of sight.
            super(blob, 1.1D, true);
        }

        /**
         * During windup the parent tick is skipped, so no path updates run and
         * checkAndPerformAttack is called once per tick to count the windup down.
         */
        @Override
        public void tick() {
            // Stay planted and keep facing the target during the windup.
            if (windup > 0) {
                mob.getNavigation().stop();
                final var target = mob.getTarget();
                if (target != null) {
                    mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
                    // With no target, the windup does not count down on that tick.
                    checkAndPerformAttack(target);
                }
                return;
            }
            // Regular chase logic between slams.
            super.tick();
        }

        @Override
        protected void checkAndPerformAttack(final LivingEntity target) {
            // Cooldown counts down only on ticks when this method runs.
            if (cooldown > 0) {
                cooldown--;
                return;
            }
            final var blob = (BeachBlobEntity) mob;
            if (windup > 0) {
                windup--;
                // With windup 4 and one call per tick, the hit comes 4 ticks after beginSlam, at
                // the peak of the hop.
                if (windup == 0) {
                    // Range and sight are checked again at hit time; a miss still starts the
                    // cooldown.
                    if (mob.isWithinMeleeAttackRange(target)
                            && mob.getSensing().hasLineOfSight(target)
                            && mob.level() instanceof final ServerLevel level) {
                        mob.swingForAttack(InteractionHand.MAIN_HAND);
                        mob.doHurtTarget(level, target);
                    }
                    // 30 ticks between the hit and the next slam, passed through
                    // adjustedTickDelay.
                    cooldown = adjustedTickDelay(30);
                }
                return;
            }
            if (canPerformAttack(target)) {
                blob.beginSlam();
                // Same 4 ticks as the entity's slamWindup.
                windup = 4;
            }
        }
    }

    /// Now and then sits down on dry ground for 8–16 seconds while not angry.
    /// See [BeachBlobEntity#setSitting].
    private final class SitGoal extends Goal {
        private int sitTicks;

        SitGoal() {
            // MOVE keeps the stroll goal out while sitting; JUMP also conflicts with FloatGoal,
            // which outranks this goal.
            setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
        }

        @Override
        public boolean canUse() {
            if (isAngry() || isInWater() || !onGround()) {
                return false;
            }
            // About a 1 in 90 chance per check once the conditions hold. A blob loaded sitting sits
            // on.
            return isSitting() || getRandom().nextInt(90) == 0;
        }

        @Override
        public boolean canContinueToUse() {
            // Ends when the timer runs out or when hurtServer or tick clears sitting.
            return sitTicks > 0
                    && isSitting()
                    && !isAngry()
                    && onGround()
                    && !isInWater();
        }

        @Override
        public void start() {
            // 160–319 ticks, which is 8 seconds to just under 16, passed through adjustedTickDelay
            // since this goal ticks every other tick.
            sitTicks = adjustedTickDelay(160 + getRandom().nextInt(160));
            setSitting(true);
            getNavigation().stop();
        }

        @Override
        public void tick() {
            sitTicks--;
            getNavigation().stop();
        }

        @Override
        public void stop() {
            // Clears the pose however the goal ended, including preemption by a higher-priority
            // goal.
            setSitting(false);
        }
    }
}
