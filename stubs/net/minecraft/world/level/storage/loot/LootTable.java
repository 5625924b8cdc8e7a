// Stand-in for the game's class of this name: a list of pools.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public final class LootTable {
	private final List<LootPool> pools;

	private LootTable(List<LootPool> pools) {
		this.pools = List.copyOf(pools);
	}

	public static Builder lootTable() {
		return new Builder();
	}

	public List<ItemStack> getRandomItems(RandomSource random) {
		List<ItemStack> items = new ArrayList<>();
		for (LootPool pool : pools) {
			// Pools run with no conditions or item functions, which the game's tables also apply.
			pool.addRandomItems(items, random);
		}
		return items;
	}

	public static final class Builder {
		private final List<LootPool> pools = new ArrayList<>();

		private Builder() {
		}

		public Builder withPool(LootPool.Builder pool) {
			pools.add(pool.build());
			return this;
		}

		public LootTable build() {
			return new LootTable(pools);
		}
	}
}
