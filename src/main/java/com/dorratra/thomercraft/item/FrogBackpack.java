package com.dorratra.thomercraft.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.Equippable;

/**
 * The frog backpack — a wearable chest-slot cosmetic.
 */
public final class FrogBackpack {

	/** Equipment asset {@code thomercraft:frog_backpack}. */
	public static final ResourceKey<EquipmentAsset> ASSET =
			CosmeticChest.asset("frog_backpack");

	private FrogBackpack() {
	}

	/// Builds the wearable chest equippable for the frog backpack.
	public static Equippable equippable() {
		// Shares the common cosmetic chest settings so every chest piece behaves alike.
		return CosmeticChest.equippable(ASSET);
	}
}
