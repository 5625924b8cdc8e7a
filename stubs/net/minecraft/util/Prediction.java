// Stand-in for the game's client prediction marker.
package net.minecraft.util;

public enum Prediction {
	SERVER_ONLY
}
