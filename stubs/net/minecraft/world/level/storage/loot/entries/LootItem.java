// Stand-in for the game's class of this name: a weighted pool entry giving one item (or nothing, for EmptyLootItem).
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;

public final class LootItem {
	private LootItem() {
	}

	public static Builder lootTableItem(Item item) {
		return new Builder(item);
	}

	public static final class Builder {
		/** Null for an empty entry. */
		public final Item item;
		public int weight = 1;

		Builder(Item item) {
			this.item = item;
		}

		public Builder setWeight(int weight) {
			this.weight = weight;
			return this;
		}
	}
}
