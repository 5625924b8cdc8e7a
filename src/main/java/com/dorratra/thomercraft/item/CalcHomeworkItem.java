/*
 * An item that, used on a lit campfire, consumes one sheet on the server and reports the burn to
 * PassedCalculus with the campfire's position. Any other block, or an unlit campfire, passes the
 * use on to the default handling.
 */
package com.dorratra.thomercraft.item;

import com.dorratra.thomercraft.advancement.PassedCalculus;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Calc homework burns one sheet at a time on a lit campfire; each burn counts toward PASSED CALCULUS.
 */
public class CalcHomeworkItem extends Item {
    public CalcHomeworkItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPos pos = context.getClickedPos();
        BlockState state = context.getLevel().getBlockState(pos);
        // The LIT check runs only after the block is confirmed to be a campfire, because of
        // short-circuiting. A campfire always has that property.
        if (!state.is(Blocks.CAMPFIRE) || !state.getValue(BlockStateProperties.LIT)) {
            return InteractionResult.PASS;
        }
        // The stack only shrinks on the server side; the client only sees the change once it
        // syncs.
        if (context.getPlayer() instanceof ServerPlayer player) {
            context.getItemInHand().shrink(1);
            PassedCalculus.onHomeworkBurned(player, pos);
        }
        // SUCCESS is returned on both sides once a lit campfire is hit, even when the player isn't
        // a ServerPlayer.
        return InteractionResult.SUCCESS;
    }
}
