// Stand-in for the game's spawn placement table: where and under which rule a type may spawn naturally.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacements {
	private static final Map<EntityType<?>, Data<?>> DATA = new HashMap<>();

	private SpawnPlacements() {
	}

	public static <T extends Mob> void register(EntityType<T> type, SpawnPlacementType placementType,
			Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
		if (DATA.putIfAbsent(type, new Data<>(placementType, heightmap, predicate)) != null) {
			throw new IllegalStateException("Spawn placement of " + type + " registered twice");
		}
	}

	@SuppressWarnings("unchecked")
	public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level,
			EntitySpawnReason reason, BlockPos pos, RandomSource random) {
		Data<?> data = DATA.get(type);
		if (data == null) {
			return true;
		}
		// This stub also requires the placement type to accept the position; the game's
		// checkSpawnRules tests only the predicate.
		return data.placementType().isSpawnPositionOk(level, pos, type)
				&& ((SpawnPredicate<Entity>) data.predicate()).test((EntityType<Entity>) type, level, reason, pos, random);
	}

	@FunctionalInterface
	public interface SpawnPredicate<T extends Entity> {
		boolean test(EntityType<T> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random);
	}

	private record Data<T extends Mob>(SpawnPlacementType placementType, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
	}
}
