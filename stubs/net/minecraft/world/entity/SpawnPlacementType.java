// Stand-in for the game's spawn placement type.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ServerLevelAccessor;

public interface SpawnPlacementType {
	boolean isSpawnPositionOk(ServerLevelAccessor level, BlockPos pos, EntityType<?> type);
}
