// Stand-in for the game's class of this name: builds the built-in loot tables, letting LootTableEvents.MODIFY listeners add to them.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
	private ReloadableServerRegistries() {
	}

	/** Stand-in: each built-in table starts empty; the mod's listeners add their pools. */
	public static Map<ResourceKey<LootTable>, LootTable> loadLootTables() {
		Map<ResourceKey<LootTable>, LootTable> tables = new LinkedHashMap<>();
		for (ResourceKey<LootTable> key : BuiltInLootTables.all()) {
			LootTable.Builder builder = LootTable.lootTable();
			for (LootTableEvents.Modify listener : LootTableEvents.MODIFY.listeners()) {
				listener.modifyLootTable(key, builder, LootTableSource.VANILLA, null);
			}
			tables.put(key, builder.build());
		}
		return tables;
	}
}
