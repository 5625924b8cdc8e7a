// Stand-in for the game's difficulty levels.
package net.minecraft.world;

public enum Difficulty {
	PEACEFUL,
	NORMAL
}
