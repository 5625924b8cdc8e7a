package com.dorratra.thomercraft.item;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;

/** Shared helpers for cosmetic chest pieces. */
public final class CosmeticChest {

    private CosmeticChest() {
    }

    /** Equipment asset key in the {@code thomercraft} namespace. */
    public static ResourceKey<EquipmentAsset> asset(String path) {
        // Builds the key thomercraft:<path> under the equipment asset root, e.g. "frog_backpack"
        // becomes thomercraft:frog_backpack.
        return ResourceKey.create(EquipmentAssets.ROOT_ID,
                Identifier.fromNamespaceAndPath("thomercraft", path));
    }

    /** Swappable chest equippable with the leather equip sound that takes no damage when the wearer is hurt. */
    public static Equippable equippable(ResourceKey<EquipmentAsset> asset) {
        // Swappable lets a right-click swap it with the worn chest item. No damage on hurt means
        // the wearer's injuries never wear it down.
        return Equippable.builder(EquipmentSlot.CHEST)
                .setEquipSound(SoundEvents.ARMOR_EQUIP_LEATHER)
                .setAsset(asset)
                .setSwappable(true)
                .setDamageOnHurt(false)
                .build();
    }
}
