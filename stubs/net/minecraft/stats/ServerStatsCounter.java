// Stand-in for the game's class of this name: one player's statistic counts.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public final class ServerStatsCounter {
	private final Map<Stat<?>, Integer> values = new HashMap<>();

	public int getValue(Stat<?> stat) {
		return values.getOrDefault(stat, 0);
	}

	public <T> int getValue(StatType<T> type, T value) {
		return getValue(type.get(value));
	}

	public void increment(Stat<?> stat, int amount) {
		values.merge(stat, amount, Integer::sum);
	}
}
