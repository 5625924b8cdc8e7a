// Stand-in for the game's class of this name: a weighted pool entry that gives nothing.
package net.minecraft.world.level.storage.loot.entries;

public final class EmptyLootItem {
	private EmptyLootItem() {
	}

	public static LootItem.Builder emptyItem() {
		return new LootItem.Builder(null);
	}
}
