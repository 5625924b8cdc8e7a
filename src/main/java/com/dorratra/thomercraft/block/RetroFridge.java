/*
 * Registers a plain Block as retro_fridge, along with its block item, through ModBlocks when the
 * class loads. register() triggers that load and logs the item id; the class can't be
 * instantiated.
 */
package com.dorratra.thomercraft.block;

import com.dorratra.thomercraft.Thomercraft;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class RetroFridge {
    private static final Block BLOCK = ModBlocks.block("retro_fridge", Block::new);
    private static final Item ITEM = ModBlocks.item(BLOCK);

    private RetroFridge() {
    }

    /** Loading the class registers the block and its item. */
    public static void register() {
        Thomercraft.LOGGER.info("Registered {}", BuiltInRegistries.ITEM.getKey(ITEM));
    }
}
