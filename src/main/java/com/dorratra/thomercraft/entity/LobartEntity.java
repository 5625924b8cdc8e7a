/*
 * A small mob with slime sounds whose movement follows a mode that players change through
 * conversation. A main-hand right-click on the server hands the player and the mob to
 * LobartConversations.toggle. perform applies an action: FOLLOW records the player for
 * FollowTargetGoal, STAY halts, and WANDER re-enables the random stroll. COME paths to the player
 * once and leaves the mode at STAY, and JUMP jumps. Goal priorities let floating and panic
 * override following, and following override strolling and looking.
 */
package com.dorratra.thomercraft.entity;

import com.dorratra.thomercraft.entity.chat.LobartConversations;
import com.dorratra.thomercraft.entity.chat.LobartReply;

import java.util.EnumSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LobartEntity extends PathfinderMob {
    /**
     * Speed modifier passed to navigation for FOLLOW and COME, relative to MOVEMENT_SPEED.
     */
    private static final double WALK_SPEED = 1.1;

    private enum Mode { WANDER, FOLLOW, STAY }

    /**
     * Read by the stroll and follow goals whenever they decide whether to start or keep running.
     */
    private Mode mode = Mode.WANDER;
    /**
     * Only used in FOLLOW. Other modes leave it set, but targetValid checks the mode first.
     */
    private Player followTarget;

    public LobartEntity(EntityType<? extends LobartEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 0.2);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new PanicGoal(this, 1.6));
        goalSelector.addGoal(2, new FollowTargetGoal());
        // This anonymous subclass lets random strolling start only in WANDER mode. A stroll
        // already running is ended by STAY's navigation stop, or by FollowTargetGoal taking the
        // MOVE flag.
        goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 1.0) {
            @Override
            public boolean canUse() {
                return mode == Mode.WANDER && super.canUse();
            }
        });
        goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 6.0f));
        goalSelector.addGoal(5, new RandomLookAroundGoal(this));
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // The off hand returns PASS, so each click is handled once, by the main hand.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
        // Only the server side reaches the conversation, but both sides return SUCCESS.
        if (player instanceof ServerPlayer serverPlayer) {
            LobartConversations.toggle(serverPlayer, this);
        }
        return InteractionResult.SUCCESS;
    }

    public void perform(LobartReply.Action action, Player player) {
        switch (action) {
            case FOLLOW -> { mode = Mode.FOLLOW; followTarget = player; }
            case STAY -> { mode = Mode.STAY; getNavigation().stop(); }
            case WANDER -> mode = Mode.WANDER;
            // COME paths once and sets STAY, so he doesn't wander off after arriving.
            case COME -> { mode = Mode.STAY; getNavigation().moveTo(player, WALK_SPEED); }
            case JUMP -> getJumpControl().jump();
            // Any other action leaves the mode and movement unchanged.
            default -> { }
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SLIME_SQUISH_SMALL;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.SLIME_HURT_SMALL;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.SLIME_DEATH_SMALL;
    }

    private final class FollowTargetGoal extends Goal {
        /**
         * Ticks until the next path request; it is refilled to 10 on each request.
         */
        private int repathDelay;

        FollowTargetGoal() {
            setFlags(EnumSet.of(Flag.MOVE));
        }

        /**
         * Rechecked on every canContinueToUse, so leaving FOLLOW, the player dying, going
         * spectator or changing dimension ends the follow.
         */
        private boolean targetValid() {
            return mode == Mode.FOLLOW
                    && followTarget != null
                    && followTarget.isAlive()
                    && !followTarget.isSpectator()
                    && followTarget.level() == level();
        }

        @Override
        public boolean canUse() {
            // Following starts beyond 3 blocks and continues until he is within 2. That gap keeps
            // the goal from flickering on and off at a single distance.
            return targetValid() && distanceTo(followTarget) > 3.0f;
        }

        @Override
        public boolean canContinueToUse() {
            return targetValid() && distanceTo(followTarget) > 2.0f;
        }

        @Override
        public void start() {
            // Starting at 0 makes the first tick request a path at once.
            repathDelay = 0;
        }

        @Override
        public void stop() {
            getNavigation().stop();
        }

        @Override
        public void tick() {
            getLookControl().setLookAt(followTarget, 10.0f, getMaxHeadXRot());
            // A new path is requested every 10 ticks, so it tracks the player as they move.
            if (--repathDelay <= 0) {
                repathDelay = 10;
                getNavigation().moveTo(followTarget, WALK_SPEED);
            }
        }
    }
}
