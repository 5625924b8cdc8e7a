// Stand-in for the game's structure lookup: only Nether fortress areas, placed by hand.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public final class StructureManager {
	private final List<AABB> fortresses = new ArrayList<>();

	public void addFortress(AABB area) {
		fortresses.add(area);
	}

	public boolean isInFortress(BlockPos pos) {
		AABB block = new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
		return fortresses.stream().anyMatch(area -> area.intersects(block));
	}
}
