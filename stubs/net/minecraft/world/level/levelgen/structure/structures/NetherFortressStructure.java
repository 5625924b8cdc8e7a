// Stand-in for the game's Nether fortress: its monster spawn list.
package net.minecraft.world.level.levelgen.structure.structures;

import java.util.List;

import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class NetherFortressStructure {
	/**
	 * Zombified piglins and skeletons, which are in the game's list, are left out here.
	 */
	public static final WeightedList<MobSpawnSettings.SpawnerData> FORTRESS_ENEMIES = WeightedList.of(List.of(
			new Weighted<>(new MobSpawnSettings.SpawnerData(EntityType.BLAZE, UniformInt.of(2, 3)), 10),
			new Weighted<>(new MobSpawnSettings.SpawnerData(EntityType.WITHER_SKELETON, UniformInt.of(5, 5)), 8),
			new Weighted<>(new MobSpawnSettings.SpawnerData(EntityType.MAGMA_CUBE, UniformInt.of(4, 4)), 3)));

	private NetherFortressStructure() {
	}
}
