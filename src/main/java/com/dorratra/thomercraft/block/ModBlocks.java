/*
 * Shared helpers for the block classes: block builds and registers a block under a thomercraft id,
 * and item registers a BlockItem under the same id. block must run before item for a given block,
 * because item reads the block's registered key.
 */
package com.dorratra.thomercraft.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Registers a block and its block item under the same thomercraft id. */
final class ModBlocks {
    private ModBlocks() {
    }

    static <T extends Block> T block(String path, Function<BlockBehaviour.Properties, T> factory) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("thomercraft", path));
        // The id is set on the properties before the factory builds the block, so the block
        // already knows its registry key while it is being constructed.
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(BlockBehaviour.Properties.of().setId(key)));
    }

    static Item item(Block block) {
        // The item key reuses the block's full identifier, which keeps the block and item ids
        // identical.
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, BuiltInRegistries.BLOCK.getKey(block));
        return Registry.register(BuiltInRegistries.ITEM, key, new BlockItem(block, new Item.Properties().setId(key)));
    }
}
