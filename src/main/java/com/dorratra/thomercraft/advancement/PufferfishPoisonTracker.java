package com.dorratra.thomercraft.advancement;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Thread-safe bookkeeping for ITS POISUNUS: the tick at which each player's poison window expires.
 */
public final class PufferfishPoisonTracker {
    /**
     * Values are absolute server ticks. Long.MAX_VALUE marks a window that never expires.
     */
    private final ConcurrentMap<UUID, Long> expiresAtTick = new ConcurrentHashMap<>();

    /** Records an eating event. Non-positive windows are ignored and clear an older stale window. */
    public void markEaten(UUID playerId, long currentTick, long poisonWindowTicks) {
        Objects.requireNonNull(playerId, "playerId");
        if (poisonWindowTicks <= 0L) {
            expiresAtTick.remove(playerId);
            return;
        }

        // For example, eating at tick 100 with a 1200-tick window stores 1300. An infinite window
        // stays at MAX_VALUE.
        long expiresAt = poisonWindowTicks == Long.MAX_VALUE
                ? Long.MAX_VALUE
                : saturateAdd(currentTick, poisonWindowTicks);
        expiresAtTick.put(playerId, expiresAt);
    }

    /** Removes expired windows lazily and reports whether the tick is still inside one, inclusive of its end. */
    public boolean isWithinWindow(UUID playerId, long currentTick) {
        Long expiresAt = expiresAtTick.get(playerId);
        if (expiresAt == null) {
            return false;
        }
        // The end tick itself still counts as inside the window.
        if (currentTick <= expiresAt) {
            return true;
        }
        // Removes the entry only if it still holds this expiry, so a newer window written
        // concurrently survives.
        expiresAtTick.remove(playerId, expiresAt);
        return false;
    }

    public void clear(UUID playerId) {
        if (playerId != null) {
            expiresAtTick.remove(playerId);
        }
    }

    public void clearAll() {
        expiresAtTick.clear();
    }

    /** Defensive snapshot for safe iteration while the tick handler removes completed entries. */
    public Set<UUID> trackedPlayers() {
        return Set.copyOf(expiresAtTick.keySet());
    }

    /**
     * Overflow clamps to Long.MAX_VALUE, which turns the window into one that never expires.
     */
    private static long saturateAdd(long currentTick, long poisonWindowTicks) {
        try {
            return Math.addExact(currentTick, poisonWindowTicks);
        } catch (ArithmeticException overflow) {
            return Long.MAX_VALUE;
        }
    }
}
