/*
 * Registers a plain Block as zidijan_gong, along with its block item, through ModBlocks when the
 * class loads. ITEM is public so other code can refer to it. register() triggers the load and logs
 * the item id.
 */
package com.dorratra.thomercraft.block;

import com.dorratra.thomercraft.Thomercraft;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ZidijanGong {
    private static final Block BLOCK = ModBlocks.block("zidijan_gong", Block::new);
    public static final Item ITEM = ModBlocks.item(BLOCK);

    private ZidijanGong() {
    }

    /** Loading the class registers the block and its item. */
    public static void register() {
        Thomercraft.LOGGER.info("Registered {}", BuiltInRegistries.ITEM.getKey(ITEM));
    }
}
