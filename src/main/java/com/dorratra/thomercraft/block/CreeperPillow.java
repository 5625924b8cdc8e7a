/*
 * Registers a plain Block with no custom behaviour as creeper_pillow, along with its block item,
 * through ModBlocks. The registration runs when the class loads; register() exists to trigger that
 * load and logs the item id.
 */
package com.dorratra.thomercraft.block;

import com.dorratra.thomercraft.Thomercraft;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class CreeperPillow {
    private static final Block BLOCK = ModBlocks.block("creeper_pillow", Block::new);
    private static final Item ITEM = ModBlocks.item(BLOCK);

    private CreeperPillow() {
    }

    /** Loading the class registers the block and its item. */
    public static void register() {
        Thomercraft.LOGGER.info("Registered {}", BuiltInRegistries.ITEM.getKey(ITEM));
    }
}
