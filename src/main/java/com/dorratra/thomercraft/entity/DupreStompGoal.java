/*
 * Runs a short stomp: once canStomp allows it, the mob stops moving, waits 16 ticks, then calls
 * performStomp, which starts the stomp cooldown.
 */
package com.dorratra.thomercraft.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

final class DupreStompGoal extends Goal {
    private final DupreEntity dupre;
    private int windupTicks;

    DupreStompGoal(DupreEntity dupre) {
        this.dupre = dupre;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return dupre.canStomp();
    }

    @Override
    public void start() {
        windupTicks = 16;
        dupre.getNavigation().stop();
    }

    @Override
    public boolean canContinueToUse() {
        return windupTicks > 0;
    }

    @Override
    public void tick() {
        // The pre-decrement fires exactly once, on the sixteenth tick, after which the goal ends.
        if (--windupTicks == 0) {
            dupre.performStomp();
        }
    }

}
