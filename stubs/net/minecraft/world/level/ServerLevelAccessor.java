// Stand-in for the game's server level view used by spawn rules.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.block.state.BlockState;

public interface ServerLevelAccessor {
	BlockState getBlockState(BlockPos pos);

	Difficulty getDifficulty();

	int getMaxLocalRawBrightness(BlockPos pos);
}
