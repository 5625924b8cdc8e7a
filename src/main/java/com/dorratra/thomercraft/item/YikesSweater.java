/*
 * Holds the sweater's equipment asset key and wraps CosmeticChest so the equippable component is
 * built from that key.
 */
package com.dorratra.thomercraft.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.Equippable;

public final class YikesSweater {
    public static final ResourceKey<EquipmentAsset> ASSET = CosmeticChest.asset("yikes_sweater");

    private YikesSweater() {
    }

    public static Equippable equippable() {
        return CosmeticChest.equippable(ASSET);
    }
}
