// Stand-in for the game's class of this name: which criteria of one advancement are still to do.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AdvancementProgress {
	private final Set<String> remaining;

	public AdvancementProgress(Collection<String> criteria) {
		remaining = new HashSet<>(criteria);
	}

	/** False when the criterion is unknown or already granted. */
	public boolean grantProgress(String criterion) {
		return remaining.remove(criterion);
	}

	public boolean isDone() {
		return remaining.isEmpty();
	}
}
