// Stand-in for Fabric API's biome modifications: spawn additions applied when the server builds its biomes.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class BiomeModifications {
	/**
	 * Additions are kept in a static list and take effect only when createBiomes builds a biome
	 * map; Fabric instead applies them to the loaded biomes itself, and has no createBiomes.
	 */
	private static final List<Addition> ADDITIONS = new ArrayList<>();

	private BiomeModifications() {
	}

	public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type,
			int weight, int minGroupSize, int maxGroupSize) {
		ADDITIONS.add(new Addition(selector, category,
				new Weighted<>(new MobSpawnSettings.SpawnerData(type, UniformInt.of(minGroupSize, maxGroupSize)), weight)));
	}

	/** Builds every biome of the stand-in with the spawns added to it. */
	public static Map<ResourceKey<Biome>, Biome> createBiomes(Map<ResourceKey<Biome>, Set<TagKey<Biome>>> biomes) {
		Map<ResourceKey<Biome>, Biome> built = new java.util.HashMap<>();
		biomes.forEach((key, tags) -> {
			MobSpawnSettings spawns = new MobSpawnSettings();
			BiomeSelectionContext context = new BiomeSelectionContext() {
				@Override
				public ResourceKey<Biome> getBiomeKey() {
					return key;
				}

				@Override
				public boolean hasTag(TagKey<Biome> tag) {
					return tags.contains(tag);
				}
			};
			ADDITIONS.stream().filter(addition -> addition.selector().test(context))
					.forEach(addition -> spawns.addSpawn(addition.category(), addition.spawner()));
			built.put(key, new Biome(key, tags, spawns));
		});
		return built;
	}

	private record Addition(Predicate<BiomeSelectionContext> selector, MobCategory category,
			Weighted<MobSpawnSettings.SpawnerData> spawner) {
	}
}
