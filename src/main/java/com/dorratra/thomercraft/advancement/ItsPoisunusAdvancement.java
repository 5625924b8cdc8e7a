package com.dorratra.thomercraft.advancement;

import java.util.List;

/** Pure progression rules for ITS POISUNUS. */
public final class ItsPoisunusAdvancement {
    /**
     * ItsPoisunus looks up the advancement by this path and awards this criterion name, so both
     * must match the advancement data.
     */
    public static final String PATH = "its_poisunus";
    public static final String CRITERION = "half_a_heart";
    /**
     * One health point is half a heart, since each heart is two points.
     */
    public static final float HALF_A_HEART_HEALTH = 1.0F;
    public static final String TITLE_KEY = "advancement.thomercraft.its_poisunus.title";
    public static final String DESCRIPTION_KEY = "advancement.thomercraft.its_poisunus.description";

    private ItsPoisunusAdvancement() {
    }

    /**
     * Health exactly at half a heart still counts.
     */
    public static boolean shouldGrant(
            boolean alive,
            float health,
            boolean hasPoison,
            boolean withinPoisonWindow) {
        return alive
                && hasPoison
                && withinPoisonWindow
                && health <= HALF_A_HEART_HEALTH;
    }

    /**
     * Returns the longest duration among poison applications with a finite, positive probability,
     * or {@link Long#MAX_VALUE} if any of them is infinite.
     */
    public static long poisonWindowTicks(List<PoisonApplication> applications) {
        // For example, poison at probability 0.6 for 1200 ticks plus poison at 1.0 for 300 ticks
        // gives 1200. A probability of NaN or 0 is skipped, and an empty list gives 0.
        long longest = 0L;
        boolean infinite = false;
        for (PoisonApplication application : applications) {
            if (!application.poison()
                    || !Float.isFinite(application.probability())
                    || application.probability() <= 0.0F) {
                continue;
            }
            if (application.infinite()) {
                infinite = true;
            } else if (application.durationTicks() > longest) {
                longest = application.durationTicks();
            }
        }
        return infinite ? Long.MAX_VALUE : longest;
    }

    /** A normalized subset of one consume effect used by {@link #poisonWindowTicks}. */
    public record PoisonApplication(
            boolean poison,
            float probability,
            int durationTicks,
            boolean infinite) {
    }
}
