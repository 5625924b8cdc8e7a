// Stand-in for the game's goal selector: runs usable goals by priority, one goal per flag.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class GoalSelector {
	private final List<Entry> goals = new ArrayList<>();
	private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

	public void addGoal(int priority, Goal goal) {
		goals.add(new Entry(priority, goal));
		goals.sort(Comparator.comparingInt(Entry::priority));
	}

	/**
	 * Selection and goal ticks run on every call; the game reselects goals only every other tick
	 * and ticks most running goals at that rate too.
	 */
	public void tick() {
		for (Entry entry : goals) {
			if (entry.running && !entry.goal.canContinueToUse()) {
				stop(entry);
			}
		}
		for (Entry entry : goals) {
			if (!entry.running && canTakeFlags(entry) && entry.goal.canUse()) {
				for (Goal.Flag flag : entry.goal.getFlags()) {
					Entry holder = locks.get(flag);
					if (holder != null) {
						stop(holder);
					}
					locks.put(flag, entry);
				}
				entry.running = true;
				entry.goal.start();
			}
		}
		for (Entry entry : goals) {
			if (entry.running) {
				entry.goal.tick();
			}
		}
	}

	private boolean canTakeFlags(Entry entry) {
		for (Goal.Flag flag : entry.goal.getFlags()) {
			Entry holder = locks.get(flag);
			if (holder != null && (holder.priority <= entry.priority || !holder.goal.isInterruptable())) {
				return false;
			}
		}
		return true;
	}

	private void stop(Entry entry) {
		entry.running = false;
		entry.goal.stop();
		locks.values().removeIf(holder -> holder == entry);
	}

	private static final class Entry {
		private final int priority;
		private final Goal goal;
		private boolean running;

		private Entry(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}

		private int priority() {
			return priority;
		}
	}
}
