// Stand-in for the game's natural spawner: what may spawn at a spot, and one spawn attempt there.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.structures.NetherFortressStructure;

public final class NaturalSpawner {
	private NaturalSpawner() {
	}

	/** Monsters inside a Nether fortress come from its list; everything else from the biome. */
	public static WeightedList<MobSpawnSettings.SpawnerData> mobsAt(ServerLevel level, StructureManager structures,
			ChunkGenerator generator, MobCategory category, BlockPos pos) {
		if (category == MobCategory.MONSTER && level.dimension().equals(Level.NETHER) && structures.isInFortress(pos)) {
			return NetherFortressStructure.FORTRESS_ENEMIES;
		}
		return level.getBiome(pos).getMobSettings().getMobs(category);
	}

	/** Picks one spawner for the spot and spawns its group there if the type's spawn rules allow; returns the count. */
	public static int spawnCategoryForPosition(MobCategory category, ServerLevel level, BlockPos pos) {
		MobSpawnSettings.SpawnerData data = mobsAt(level, level.structureManager(), level.getChunkGenerator(), category, pos)
				.getRandom(level.getRandom()).orElse(null);
		if (data == null
				|| !SpawnPlacements.checkSpawnRules(data.type(), level, EntitySpawnReason.NATURAL, pos, level.getRandom())) {
			return 0;
		}
		int spawned = 0;
		int group = data.groupSize().sample(level.getRandom());
		for (int i = 0; i < group; i++) {
			Entity entity = data.type().spawn(level, pos, EntitySpawnReason.NATURAL);
			if (entity != null) {
				spawned++;
			}
		}
		return spawned;
	}
}
