/*
 * Gives the DupreEntity a charge attack, run as a three-phase state machine. canUse starts it only
 * when he is on the ground and off cooldown, with a living target 6 to 14 blocks away. WINDUP
 * holds him still facing the target behind a ring of flame for 24 ticks. DASH then drives him with
 * a fixed horizontal velocity toward where the target was, for up to 12 ticks, and strikes once on
 * contact. Setting IDLE in any phase ends the goal through canContinueToUse, after which stop
 * clears the lean and the sliding.
 */
package com.dorratra.thomercraft.entity;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

final class KitchenRushGoal extends Goal {
    /**
     * Distances are in blocks, but inChargeRange compares squares, from 36 to 196.
     */
    static final double MIN_DISTANCE = 6.0;
    static final double MAX_DISTANCE = 14.0;
    /**
     * This is set as the velocity on every dash tick, so 12 ticks at 1.2 add up to 14.4 blocks of
     * motion, just past MAX_DISTANCE.
     */
    static final double DASH_SPEED = 1.2;
    static final float DAMAGE = 10.0F;
    static final int WINDUP_TICKS = 24;
    static final int MAX_DASH_TICKS = 12;
    static final int COOLDOWN_TICKS = 200;
    /**
     * These are passed to setKitchenRushLean during the windup and the dash; stop resets the lean
     * to 0.
     */
    static final float WINDUP_LEAN = 18.0F;
    static final float DASH_LEAN = 8.0F;
    /**
     * Length of the horizontal knockback on a hit; strike adds a fixed 0.35 upward.
     */
    private static final double KNOCKBACK = 1.7;

    private final DupreEntity dupre;
    private Phase phase = Phase.IDLE;
    /**
     * canUse refuses until game time reaches this tick. start sets it, so a windup that gets
     * cancelled still costs the full 200-tick cooldown.
     */
    private long nextAttackTick;
    /**
     * Counts down during WINDUP and up during DASH.
     */
    private int phaseTicks;
    /**
     * Fixed when the windup ends; the dash, the trail and the point-blank knockback all reuse it.
     */
    private double velX;
    private double velZ;
    /**
     * Guards against a second hit within one dash.
     */
    private boolean struck;

    KitchenRushGoal(DupreEntity dupre) {
        this.dupre = dupre;
        // While this goal runs, the goal selector keeps other goals that need MOVE or LOOK from
        // steering or turning him.
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = dupre.getTarget();
        return phase == Phase.IDLE
                && dupre.onGround()
                && dupre.level().getGameTime() >= nextAttackTick
                && target != null
                && target.isAlive()
                && inChargeRange(dupre.distanceToSqr(target));
    }

    @Override
    public boolean canContinueToUse() {
        // The goal stays active until a phase step sets IDLE; the selector then calls stop.
        return phase != Phase.IDLE;
    }

    @Override
    public void start() {
        LivingEntity target = dupre.getTarget();
        phase = Phase.WINDUP;
        phaseTicks = WINDUP_TICKS;
        struck = false;
        velX = 0.0;
        velZ = 0.0;
        // The cooldown is counted from the start of the windup, not from the end of the dash.
        nextAttackTick = dupre.level().getGameTime() + COOLDOWN_TICKS;
        dupre.getNavigation().stop();
        dupre.setKitchenRushLean(WINDUP_LEAN);
        if (target != null) {
            dupre.getLookControl().setLookAt(target);
        }
        // Windup tell: a goat lowering its head to ram.
        dupre.playSound(SoundEvents.GOAT_PREPARE_RAM, 1.4F, 0.75F);
    }

    @Override
    public void stop() {
        dupre.setKitchenRushLean(0.0F);
        // Don't leave him sliding after the dash.
        dupre.setDeltaMovement(0.0, dupre.getDeltaMovement().y, 0.0);
        dupre.getNavigation().stop();
        phase = Phase.IDLE;
        struck = false;
    }

    @Override
    public void tick() {
        if (phase == Phase.WINDUP) {
            tickWindup();
        } else if (phase == Phase.DASH) {
            tickDash();
        }
    }

    private void tickWindup() {
        LivingEntity target = dupre.getTarget();
        dupre.getNavigation().stop();
        Vec3 motion = dupre.getDeltaMovement();
        // Horizontal motion is cut to 20% each windup tick so he settles in place.
        dupre.setDeltaMovement(motion.x * 0.2, motion.y, motion.z * 0.2);
        if (target != null && target.isAlive()) {
            dupre.getLookControl().setLookAt(target);
            // Particles show only while the target is alive, but the countdown runs either way.
            telegraph();
        }
        // phaseTicks counts down from 24, so the outcome is decided on the 24th windup tick.
        if (--phaseTicks > 0) {
            return;
        }
        // Windup over: dash at the target, or cancel if it is gone or he is off the ground.
        if (target == null || !target.isAlive() || !dupre.onGround()) {
            phase = Phase.IDLE;
            return;
        }
        // Aims at the target's position at this moment; the direction never changes during the
        // dash.
        Vec3 dash = dashVector(target.getX() - dupre.getX(), target.getZ() - dupre.getZ());
        // dashVector returns ZERO when the target is straight above or below him.
        if (dash.lengthSqr() < 1.0E-4) {
            phase = Phase.IDLE;
            return;
        }
        velX = dash.x;
        velZ = dash.z;
        phase = Phase.DASH;
        // Reset so dash ticks can be counted up from 0.
        phaseTicks = 0;
        dupre.setKitchenRushLean(DASH_LEAN);
        dupre.playSound(SoundEvents.GOAT_LONG_JUMP, 1.1F, 0.8F);
    }

    private void tickDash() {
        phaseTicks++;
        dupre.getNavigation().stop();
        // The y motion is forced to 0 on each dash tick, so the charge stays level.
        dupre.setDeltaMovement(velX, 0.0, velZ);
        dupre.getLookControl().setLookAt(dupre.getX() + velX, dupre.getEyeY(), dupre.getZ() + velZ);
        trail();

        LivingEntity target = dupre.getTarget();
        // contacts grows his box by 0.35 first, so a near miss still counts as a hit.
        if (!struck && target != null && target.isAlive()
                && contacts(dupre.getBoundingBox(), target.getBoundingBox())) {
            struck = true;
            strike(target);
            phase = Phase.IDLE;
            return;
        }
        // A wall ends the dash from the second dash tick onward; otherwise it ends after 12 ticks.
        if (phaseTicks >= MAX_DASH_TICKS
                || (dupre.horizontalCollision && phaseTicks > 1)) {
            phase = Phase.IDLE;
        }
    }

    private void strike(LivingEntity target) {
        target.hurt(dupre.damageSources().mobAttack(dupre), DAMAGE);
        double dx = target.getX() - dupre.getX();
        double dz = target.getZ() - dupre.getZ();
        double len = Math.sqrt(dx * dx + dz * dz);
        // At point blank, launch along the dash direction.
        if (len < 1.0E-3) {
            // At point blank the push is the dash velocity itself, 1.2 long, rather than
            // KNOCKBACK.
            target.push(velX, 0.35, velZ);
        } else {
            // Example: the target is 3 east and 4 south, so len is 5 and the push is (1.02, 0.35,
            // 1.36).
            target.push(dx / len * KNOCKBACK, 0.35, dz / len * KNOCKBACK);
        }
        dupre.playSound(SoundEvents.GOAT_RAM_IMPACT, 1.2F, 0.85F);
        if (dupre.level() instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.CLOUD, target.getX(), target.getY() + 0.8,
                    target.getZ(), 12, 0.4, 0.3, 0.4, 0.04);
        }
    }

    private void telegraph() {
        if (!(dupre.level() instanceof ServerLevel level)) {
            return;
        }
        // Sent on every windup tick: 24 flame points of 3 particles each, and 16 smoke points of
        // 1.
        ring(level, ParticleTypes.FLAME, 2.2, 24, 3);
        ring(level, ParticleTypes.CAMPFIRE_COSY_SMOKE, 2.2, 16, 1);
    }

    private void ring(ServerLevel level, ParticleOptions type,
                      double radius, int points, int count) {
        double y = dupre.getY() + 0.08;
        for (int i = 0; i < points; i++) {
            // Points are evenly spaced; with 24 points they are 15 degrees apart.
            double angle = Math.PI * 2.0 * i / points;
            level.sendParticles(type, dupre.getX() + Math.cos(angle) * radius, y,
                    dupre.getZ() + Math.sin(angle) * radius, count, 0.02, 0.01, 0.02, 0.0);
        }
    }

    private void trail() {
        if (!(dupre.level() instanceof ServerLevel level)) {
            return;
        }
        // The trail runs opposite to the dash, so it needs a unit vector; zero velocity returns
        // early to avoid dividing by zero.
        double len = Math.sqrt(velX * velX + velZ * velZ);
        if (len < 1.0E-4) {
            return;
        }
        double ux = velX / len;
        double uz = velZ / len;
        // Six steps 0.5 apart place puffs from 0.5 to 3 blocks behind him.
        for (int step = 1; step <= 6; step++) {
            double back = step * 0.5;
            level.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, dupre.getX() - ux * back,
                    dupre.getY() + 0.1, dupre.getZ() - uz * back, 2, 0.12, 0.02, 0.12, 0.0);
            level.sendParticles(ParticleTypes.FLAME, dupre.getX() - ux * back,
                    dupre.getY() + 0.08, dupre.getZ() - uz * back, 1, 0.06, 0.01, 0.06, 0.0);
        }
    }

    /**
     * Both bounds are inclusive, so exactly 6 or 14 blocks qualifies.
     */
    static boolean inChargeRange(double distanceSqr) {
        return distanceSqr >= MIN_DISTANCE * MIN_DISTANCE && distanceSqr <= MAX_DISTANCE * MAX_DISTANCE;
    }

    /**
     * Scales the offset to length DASH_SPEED. For dx 6 and dz 8 the length is 10, the scale 0.12,
     * and the result (0.72, 0, 0.96).
     */
    static Vec3 dashVector(double dx, double dz) {
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1.0E-4) {
            return Vec3.ZERO;
        }
        double scale = DASH_SPEED / len;
        return new Vec3(dx * scale, 0.0, dz * scale);
    }

    /**
     * A 0.35 margin on every side lets contact register slightly before the boxes touch.
     */
    static boolean contacts(AABB body, AABB target) {
        return body.inflate(0.35).intersects(target);
    }

    private enum Phase {
        IDLE,
        WINDUP,
        DASH
    }
}
