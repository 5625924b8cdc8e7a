/*
 * Runs a boss leap attack as a small state machine. It has a 30-tick crouch, a fast vertical
 * launch and a steered plunge toward where the target stood. Then a ground ring grows outward and
 * hurts each living thing once as it passes. The goal selector calls canUse and start once, then
 * tick each game tick until canContinueToUse sees the phase back at IDLE, after which stop clears
 * the fall-damage flag and the hit set. The phase handlers share phase, phaseTicks and the stored
 * coordinates, each leaving its successor the values it set.
 */
package com.dorratra.thomercraft.entity;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

final class DupreEarthquakeGoal extends Goal {
    /**
     * Compared squared in canUse, so the attack starts only with the target within 36 blocks (36 *
     * 36 = 1296).
     */
    private static final double MAX_START_DISTANCE = 36.0;
    private static final double ASCENT_SPEED = 3.55;
    private static final double ASCENT_HORIZONTAL_SPEED = 0.9;
    private static final double DIVE_SPEED = 3.5;
    private static final double SHOCKWAVE_RADIUS = 24.0;
    /**
     * Ring growth per tick and also the half-width of the band that counts as hit; reaching 24
     * takes 20 ticks, the last step clamped from 23.75.
     */
    private static final double SHOCKWAVE_STEP = 1.25;
    private static final double SHOCKWAVE_DAMAGE = 14.0;
    private static final int WINDUP_TICKS = 30;
    private static final int COOLDOWN_TICKS = 600;

    private final DupreEntity dupre;
    /**
     * UUIDs already hit by the current ring, cleared when a ring begins and on stop, so nobody
     * takes the 14 damage twice from one ring.
     */
    private final Set<UUID> damagedEntities = new HashSet<>();

    private Phase phase = Phase.IDLE;
    /**
     * Game time before which canUse refuses; zero at construction, so the first attack needs no
     * wait.
     */
    private long nextAttackTick;
    private int phaseTicks;
    private double takeoffY;
    /**
     * Horizontal aim point, taken at start and refreshed at the top of the climb; steering chases
     * this point, not the live target.
     */
    private double targetX;
    private double targetZ;
    private double shockwaveX;
    private double shockwaveY;
    private double shockwaveZ;
    private double shockwaveRadius;

    DupreEarthquakeGoal(DupreEntity dupre) {
        this.dupre = dupre;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = dupre.getTarget();
        // Only from rest on the ground after the cooldown, with a living target in range; a
        // running attack keeps phase off IDLE, so it cannot restart mid-air.
        return phase == Phase.IDLE
                && dupre.onGround()
                && dupre.level().getGameTime() >= nextAttackTick
                && target != null
                && target.isAlive()
                && dupre.distanceToSqr(target) <= MAX_START_DISTANCE * MAX_START_DISTANCE;
    }

    @Override
    public boolean canContinueToUse() {
        return phase != Phase.IDLE;
    }

    @Override
    public void start() {
        LivingEntity target = dupre.getTarget();
        if (target == null) {
            phase = Phase.IDLE;
            return;
        }

        phase = Phase.WINDUP;
        phaseTicks = WINDUP_TICKS;
        takeoffY = dupre.getY();
        // The cooldown counts from start, not from landing, so an attack that times out in the
        // dive still costs the full 600 ticks.
        nextAttackTick = dupre.level().getGameTime() + COOLDOWN_TICKS;
        setTargetPoint(target);
        dupre.getNavigation().stop();
        dupre.playSound(SoundEvents.RAVAGER_ROAR, 1.5F, 0.65F);
    }

    @Override
    public void stop() {
        dupre.setEarthquakeSlamActive(false);
        dupre.getNavigation().stop();
        damagedEntities.clear();
        phase = Phase.IDLE;
    }

    @Override
    public void tick() {
        LivingEntity target = dupre.getTarget();
        if (target != null && target.isAlive()) {
            dupre.getLookControl().setLookAt(target);
        }

        switch (phase) {
            case WINDUP -> tickWindup();
            case ASCENDING -> tickAscent();
            case DIVING -> tickDive();
            case SHOCKWAVE -> tickShockwave();
            default -> {
            }
        }
    }

    private void tickWindup() {
        // Particles are sent only on the server; phaseTicks is checked before the decrement, so
        // bursts fire at 30, 25, 20, 15, 10 and 5.
        if (dupre.level() instanceof ServerLevel level && phaseTicks % 5 == 0) {
            level.sendParticles(
                    ParticleTypes.CRIT,
                    dupre.getX(), dupre.getY() + 0.1, dupre.getZ(),
                    8,
                    0.7, 0.05, 0.7,
                    0.02
            );
        }

        phaseTicks--;
        if (phaseTicks <= 0) {
            phase = Phase.ASCENDING;
            phaseTicks = 0;
            takeoffY = dupre.getY();
            // Set before leaving the ground so DupreEntity.causeFallDamage skips damage on the
            // landing after the dive.
            dupre.setEarthquakeSlamActive(true);
            dupre.setDeltaMovement(0.0, ASCENT_SPEED, 0.0);
        }
    }

    private void tickAscent() {
        phaseTicks++;
        Vec3 motion = dupre.getDeltaMovement();
        Vec3 horizontal = horizontalSteering(ASCENT_HORIZONTAL_SPEED);
        dupre.setDeltaMovement(horizontal.x, motion.y, horizontal.z);

        // The climb ends at the first of four events: 50 blocks gained, vertical speed spent (read
        // before this tick's override), a ceiling hit, or 60 ticks.
        if (dupre.getY() - takeoffY >= 50.0 || motion.y <= 0.0 || dupre.verticalCollision || phaseTicks >= 60) {
            startDive();
        }
    }

    private void startDive() {
        LivingEntity target = dupre.getTarget();
        if (target != null && target.isAlive()) {
            // Re-aims at the target's current spot at the apex; if the target is gone, the point
            // from start is kept.
            setTargetPoint(target);
        }

        phase = Phase.DIVING;
        phaseTicks = 0;
        Vec3 horizontal = horizontalSteering(1.2);
        dupre.setDeltaMovement(horizontal.x, -DIVE_SPEED, horizontal.z);
    }

    private void tickDive() {
        phaseTicks++;
        Vec3 horizontal = horizontalSteering(1.2);
        // The minimum keeps the fall at least 3.5 blocks per tick while letting gravity push it
        // faster.
        double verticalSpeed = Math.min(dupre.getDeltaMovement().y, -DIVE_SPEED);
        dupre.setDeltaMovement(horizontal.x, verticalSpeed, horizontal.z);

        if (dupre.onGround() && phaseTicks > 1) {
            beginShockwave();
        } else if (phaseTicks > 100) {
            dupre.setEarthquakeSlamActive(false);
            phase = Phase.IDLE;
        }
    }

    private void beginShockwave() {
        dupre.setEarthquakeSlamActive(false);
        // Drops vertical motion and keeps a fifth of the horizontal, so the mob stops close to the
        // ring's centre.
        dupre.setDeltaMovement(dupre.getDeltaMovement().x * 0.2, 0.0, dupre.getDeltaMovement().z * 0.2);
        shockwaveX = dupre.getX();
        shockwaveY = dupre.getY();
        shockwaveZ = dupre.getZ();
        shockwaveRadius = 0.0;
        phase = Phase.SHOCKWAVE;
        phaseTicks = 0;
        damagedEntities.clear();
        dupre.playSound(SoundEvents.GENERIC_EXPLODE.value(), 2.0F, 0.55F);
    }

    private void tickShockwave() {
        shockwaveRadius = Math.min(SHOCKWAVE_RADIUS, shockwaveRadius + SHOCKWAVE_STEP);
        emitShockwaveParticles();
        damageShockwaveShell();

        if (shockwaveRadius >= SHOCKWAVE_RADIUS) {
            phase = Phase.IDLE;
        }
    }

    private void emitShockwaveParticles() {
        if (!(dupre.level() instanceof ServerLevel level)) {
            return;
        }

        // About one particle per 1.5 blocks of circumference, at least 8: radius 1.25 gives 5,
        // raised to 8, and radius 24 gives 100.
        int points = Math.max(8, (int) (Math.PI * 2.0 * shockwaveRadius / 1.5));
        for (int i = 0; i < points; i++) {
            double angle = Math.PI * 2.0 * i / points;
            level.sendParticles(
                    ParticleTypes.CLOUD,
                    shockwaveX + Math.cos(angle) * shockwaveRadius,
                    shockwaveY + 0.15,
                    shockwaveZ + Math.sin(angle) * shockwaveRadius,
                    1,
                    0.08, 0.05, 0.08,
                    0.01
            );
        }
    }

    private void damageShockwaveShell() {
        AABB area = new AABB(
                shockwaveX - shockwaveRadius, shockwaveY - 1.5, shockwaveZ - shockwaveRadius,
                shockwaveX + shockwaveRadius, shockwaveY + 3.0, shockwaveZ + shockwaveRadius
        );

        DamageSource damageSource = dupre.damageSources().mobAttack(dupre);
        for (LivingEntity entity : dupre.level().getEntitiesOfClass(
                LivingEntity.class,
                area,
                candidate -> candidate != dupre
                        && candidate.isAlive()
                        && !damagedEntities.contains(candidate.getUUID())
        )) {
            double dx = entity.getX() - shockwaveX;
            double dz = entity.getZ() - shockwaveZ;
            double distance = Math.sqrt(dx * dx + dz * dz);
            // Only entities standing near the expanding ring are hit
            if (Math.abs(distance - shockwaveRadius) > SHOCKWAVE_STEP) {
                continue;
            }

            // Recorded before damage so later ticks skip it: an entity 10 blocks out falls in the
            // band at radii 8.75, 10 and 11.25 but is hit only at 8.75.
            damagedEntities.add(entity.getUUID());
            entity.hurt(damageSource, (float) SHOCKWAVE_DAMAGE);
            // At the exact centre there is no outward direction, and dividing by the distance
            // would blow up, so no push is given.
            if (distance > 0.001) {
                entity.push((dx / distance) * 1.5, 0.45, (dz / distance) * 1.5);
            }
        }
    }

    private Vec3 horizontalSteering(double maxSpeed) {
        Vec3 towardTarget = new Vec3(targetX - dupre.getX(), 0.0, targetZ - dupre.getZ());
        if (towardTarget.lengthSqr() < 0.25) {
            return Vec3.ZERO;
        }
        // Speed is 0.12 of the remaining distance, capped: 5 blocks away gives 0.6, and 10 away
        // gives 1.2, which the climb's cap cuts to 0.9.
        return towardTarget.normalize().scale(Math.min(maxSpeed, towardTarget.length() * 0.12));
    }

    private void setTargetPoint(LivingEntity target) {
        targetX = target.getX();
        targetZ = target.getZ();
    }

    private enum Phase {
        IDLE,
        WINDUP,
        ASCENDING,
        DIVING,
        SHOCKWAVE
    }
}
