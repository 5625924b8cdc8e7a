// Stand-in for the game's weighted list: picks an entry in proportion to its weight.
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public final class WeightedList<E> {
	private final List<Weighted<E>> entries;

	private WeightedList(List<Weighted<E>> entries) {
		this.entries = List.copyOf(entries);
	}

	public static <E> WeightedList<E> of(List<Weighted<E>> entries) {
		return new WeightedList<>(entries);
	}

	public List<Weighted<E>> unwrap() {
		return entries;
	}

	public boolean isEmpty() {
		return entries.isEmpty();
	}

	public Optional<E> getRandom(RandomSource random) {
		int total = entries.stream().mapToInt(Weighted::weight).sum();
		if (total <= 0) {
			return Optional.empty();
		}
		int roll = random.nextInt(total);
		for (Weighted<E> entry : entries) {
			roll -= entry.weight();
			if (roll < 0) {
				return Optional.of(entry.value());
			}
		}
		return Optional.empty();
	}
}
