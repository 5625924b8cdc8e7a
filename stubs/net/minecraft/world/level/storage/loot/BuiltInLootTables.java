// Stand-in for the game's class of this name: only the chest tables Thomercraft names.
package net.minecraft.world.level.storage.loot;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BuiltInLootTables {
	public static final ResourceKey<LootTable> SIMPLE_DUNGEON = chest("simple_dungeon");
	public static final ResourceKey<LootTable> DESERT_PYRAMID = chest("desert_pyramid");
	public static final ResourceKey<LootTable> VILLAGE_DESERT_HOUSE = chest("village/village_desert_house");
	public static final ResourceKey<LootTable> VILLAGE_PLAINS_HOUSE = chest("village/village_plains_house");
	public static final ResourceKey<LootTable> VILLAGE_SAVANNA_HOUSE = chest("village/village_savanna_house");
	public static final ResourceKey<LootTable> VILLAGE_SNOWY_HOUSE = chest("village/village_snowy_house");
	public static final ResourceKey<LootTable> VILLAGE_TAIGA_HOUSE = chest("village/village_taiga_house");

	private BuiltInLootTables() {
	}

	/** Stand-in: every key above. */
	public static List<ResourceKey<LootTable>> all() {
		// Holds only these seven chests, as a list, where the game gives a set of every built-in
		// table.
		return List.of(SIMPLE_DUNGEON, DESERT_PYRAMID, VILLAGE_DESERT_HOUSE, VILLAGE_PLAINS_HOUSE,
				VILLAGE_SAVANNA_HOUSE, VILLAGE_SNOWY_HOUSE, VILLAGE_TAIGA_HOUSE);
	}

	private static ResourceKey<LootTable> chest(String path) {
		return ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace("chests/" + path));
	}
}
