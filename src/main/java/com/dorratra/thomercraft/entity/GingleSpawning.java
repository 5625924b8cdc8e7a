/*
 * Registers natural Gingle spawning: ground placement on the motion-blocking-no-leaves heightmap
 * using the standard mob spawn checks, plus a creature-category spawn entry in four overworld
 * biomes. It needs ModEntities.GINGLE to be created before register runs.
 */
package com.dorratra.thomercraft.entity;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.Heightmap;

final class GingleSpawning {
    private static final int WEIGHT = 1;

    private GingleSpawning() {}

    static void register() {
        SpawnPlacements.register(ModEntities.GINGLE, SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::checkMobSpawnRules);
        // A weight of 1 is relative to the other creature entries in these biomes. The group size
        // of 1 to 1 means Gingles appear singly.
        BiomeModifications.addSpawn(BiomeSelectors.includeByKey(
                        Biomes.PLAINS,
                        Biomes.SUNFLOWER_PLAINS,
                        Biomes.MEADOW,
                        Biomes.FLOWER_FOREST),
                MobCategory.CREATURE, ModEntities.GINGLE, WEIGHT, 1, 1);
    }
}
