// Stand-in for the game's spawn placement types: on the ground, in free space.
package net.minecraft.world.entity;

import net.minecraft.world.level.block.state.BlockState;

public final class SpawnPlacementTypes {
	public static final SpawnPlacementType ON_GROUND = (level, pos, type) -> {
		BlockState below = level.getBlockState(pos.below());
		BlockState at = level.getBlockState(pos);
		BlockState above = level.getBlockState(pos.above());
		return below.blocksMotion() && !at.blocksMotion() && !above.blocksMotion();
	};

	private SpawnPlacementTypes() {
	}
}
