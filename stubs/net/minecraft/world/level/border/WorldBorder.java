// Stand-in for the game's world border.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;

public final class WorldBorder {
	/**
	 * Fixed, unlike the game's resizable border.
	 */
	private static final double SIZE = 29_999_984.0;

	public boolean isWithinBounds(AABB box) {
		return box.minX() >= -SIZE && box.maxX() <= SIZE && box.minZ() >= -SIZE && box.maxZ() <= SIZE;
	}
}
