/*
 * Goal that, once a second, finds the nearest nugget item within 200 blocks and walks Dupre to it,
 * then eats it on arrival through DupreEntity.feast. canUse picks the target, and tick looks at
 * it, re-paths and checks the eat distance it shares with NuggetVacuumGoal. stop clears both the
 * path and the target.
 */
package com.dorratra.thomercraft.entity;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;

/**
 * Dupre hunts down the nearest loose nugget within detection range and eats it.
 */
final class NuggetChaseGoal extends Goal {

    /**
     * Compared as a square, so 200 squared is 40000. This trims the cube that inflate returns down
     * to a sphere.
     */
    static final double DETECTION_RANGE = 200.0;
    private static final int SEARCH_INTERVAL_TICKS = 20;

    private final DupreEntity dupre;
    private ItemEntity targetItem;
    private int searchCooldown;
    private int pathRefreshCooldown;

    NuggetChaseGoal(DupreEntity dupre) {
        this.dupre = dupre;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Scanning for items is costly, so only search every SEARCH_INTERVAL_TICKS ticks.
        if (searchCooldown > 0) {
            // Counts down between searches. After a search sets the cooldown to 20, the next 20
            // calls return false and the 21st searches again.
            --searchCooldown;
            return false;
        }
        searchCooldown = SEARCH_INTERVAL_TICKS;
        this.targetItem = dupre.level()
                .getEntitiesOfClass(
                        ItemEntity.class,
                        dupre.getBoundingBox().inflate(DETECTION_RANGE),
                        item -> DupreEntity.isNugget(item)
                                && dupre.distanceToSqr(item) <= DETECTION_RANGE * DETECTION_RANGE)
                .stream()
                .min(Comparator.comparingDouble(dupre::distanceToSqr))
                .orElse(null);
        return this.targetItem != null;
    }

    @Override
    public boolean canContinueToUse() {
        return DupreEntity.isNugget(this.targetItem)
                && dupre.distanceToSqr(this.targetItem) <= DETECTION_RANGE * DETECTION_RANGE;
    }

    @Override
    public void start() {
        this.pathRefreshCooldown = 0;
    }

    @Override
    public void stop() {
        dupre.getNavigation().stop();
        this.targetItem = null;
    }

    @Override
    public void tick() {
        if (this.targetItem == null) {
            return;
        }
        dupre.getLookControl().setLookAt(this.targetItem);

        if (NuggetVacuumGoal.inEatRange(dupre.distanceToSqr(this.targetItem))) {
            dupre.feast(this.targetItem);
            this.targetItem = null;
            return;
        }

        // Uses a post-decrement. After the reset to 10, the check fails on the values 10 down to
        // 1, so the path refreshes every 11 ticks at 1.3 times base speed.
        if (this.pathRefreshCooldown-- <= 0) {
            this.pathRefreshCooldown = 10;
            dupre.getNavigation().moveTo(this.targetItem, 1.3D);
        }
    }
}
