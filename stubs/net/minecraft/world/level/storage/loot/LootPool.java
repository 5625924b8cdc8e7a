// Stand-in for the game's class of this name: rolls a number of times, each roll one weighted entry.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;

public final class LootPool {
	private final int rolls;
	private final List<LootItem.Builder> entries;

	private LootPool(int rolls, List<LootItem.Builder> entries) {
		this.rolls = rolls;
		this.entries = List.copyOf(entries);
	}

	public static Builder lootPool() {
		return new Builder();
	}

	void addRandomItems(List<ItemStack> items, RandomSource random) {
		int totalWeight = entries.stream().mapToInt(entry -> entry.weight).sum();
		for (int roll = 0; roll < rolls && totalWeight > 0; roll++) {
			int pick = random.nextInt(totalWeight);
			for (LootItem.Builder entry : entries) {
				pick -= entry.weight;
				if (pick < 0) {
					if (entry.item != null) {
						items.add(new ItemStack(entry.item));
					}
					break;
				}
			}
		}
	}

	public static final class Builder {
		private int rolls = 1;
		private final List<LootItem.Builder> entries = new ArrayList<>();

		private Builder() {
		}

		public Builder setRolls(Holder<? extends ContextIntProvider> rolls) {
			// Rolls are read once here, as a fixed int; the game's pool draws its roll count anew
			// on each use.
			this.rolls = rolls.value().value();
			return this;
		}

		public Builder add(LootItem.Builder entry) {
			entries.add(entry);
			return this;
		}

		LootPool build() {
			return new LootPool(rolls, entries);
		}
	}
}
