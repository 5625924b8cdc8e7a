// Stand-in for the game's class of this name: a kind of statistic, one Stat per value.
package net.minecraft.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StatType<T> {
	private final Map<T, Stat<T>> stats = new ConcurrentHashMap<>();

	StatType() {
	}

	public Stat<T> get(T value) {
		return stats.computeIfAbsent(value, key -> new Stat<>());
	}
}
