// Stand-in for the game's type of this name: gives an int.
package net.minecraft.world.level.storage.loot.providers.number.ints;

public interface ContextIntProvider {
	int value();
}
