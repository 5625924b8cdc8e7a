// Stand-in for the game's biome spawn settings: a weighted spawn list per category.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class MobSpawnSettings {
	private final Map<MobCategory, List<Weighted<SpawnerData>>> spawners = new EnumMap<>(MobCategory.class);

	/**
	 * In the game only the builder adds spawns; here they go onto the live settings.
	 */
	public void addSpawn(MobCategory category, Weighted<SpawnerData> spawner) {
		spawners.computeIfAbsent(category, unused -> new ArrayList<>()).add(spawner);
	}

	public WeightedList<SpawnerData> getMobs(MobCategory category) {
		return WeightedList.of(spawners.getOrDefault(category, List.of()));
	}

	public record SpawnerData(EntityType<?> type, IntProvider groupSize) {
	}
}
