// Stand-in for the game's equipment asset marker.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
