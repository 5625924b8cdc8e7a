// Stand-in for the game's biome: its key, tags and spawn settings.
package net.minecraft.world.level.biome;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public record Biome(ResourceKey<Biome> key, Set<TagKey<Biome>> tags, MobSpawnSettings getMobSettings) {
}
