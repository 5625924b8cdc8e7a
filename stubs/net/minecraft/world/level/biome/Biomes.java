// Stand-in for the game's biome keys: those Thomercraft names plus the stand-in world's.
package net.minecraft.world.level.biome;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;

public final class Biomes {
	/**
	 * Only seven biome keys are declared here, and their tags come from the fixed map below; the
	 * game declares many more.
	 */
	public static final ResourceKey<Biome> PLAINS = key("plains");
	public static final ResourceKey<Biome> SUNFLOWER_PLAINS = key("sunflower_plains");
	public static final ResourceKey<Biome> MEADOW = key("meadow");
	public static final ResourceKey<Biome> FLOWER_FOREST = key("flower_forest");
	public static final ResourceKey<Biome> BEACH = key("beach");
	public static final ResourceKey<Biome> DESERT = key("desert");
	public static final ResourceKey<Biome> NETHER_WASTES = key("nether_wastes");
	/** The stand-in's biomes and their tags. */
	public static final Map<ResourceKey<Biome>, Set<TagKey<Biome>>> ALL = Map.of(
			PLAINS, Set.of(), SUNFLOWER_PLAINS, Set.of(), MEADOW, Set.of(), FLOWER_FOREST, Set.of(),
			BEACH, Set.of(BiomeTags.IS_BEACH), DESERT, Set.of(), NETHER_WASTES, Set.of());

	private Biomes() {
	}

	private static ResourceKey<Biome> key(String path) {
		return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(path));
	}
}
