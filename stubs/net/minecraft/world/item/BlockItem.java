// Stand-in for the game's block item: placed on the clicked face's block above, named after its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public String getDescriptionId() {
		return block.getDescriptionId();
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		// Always targets the block above the clicked one in this stub, unlike the game, which
		// places against the clicked face.
		BlockPos target = context.getClickedPos().above();
		if (!context.getLevel().getBlockState(target).isAir()) {
			return InteractionResult.FAIL;
		}
		context.getLevel().setBlock(target, block.defaultBlockState(), 3);
		context.getItemInHand().shrink(1);
		return InteractionResult.SUCCESS;
	}
}
