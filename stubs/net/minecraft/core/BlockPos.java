// Stand-in for the game's block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public BlockPos offset(int dx, int dy, int dz) {
		return new BlockPos(x + dx, y + dy, z + dz);
	}

	public BlockPos above() {
		return above(1);
	}

	public BlockPos above(int n) {
		return offset(0, n, 0);
	}

	public BlockPos below() {
		return offset(0, -1, 0);
	}

	public double distSqr(BlockPos other) {
		double dx = x - other.x;
		double dy = y - other.y;
		double dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean closerThan(BlockPos other, double distance) {
		return distSqr(other) < distance * distance;
	}

	/** Every position within the Manhattan distance, nearest first. */
	public static Iterable<BlockPos> withinManhattan(BlockPos origin, int distance) {
		// This stub builds every position up front as separate records, whereas the game's
		// iterator reuses one mutable cursor, so a caller there must copy each position it keeps.
		List<BlockPos> positions = new ArrayList<>();
		for (int d = 0; d <= distance; d++) {
			for (int dx = -d; dx <= d; dx++) {
				for (int dy = -(d - Math.abs(dx)); dy <= d - Math.abs(dx); dy++) {
					int rest = d - Math.abs(dx) - Math.abs(dy);
					positions.add(origin.offset(dx, dy, rest));
					if (rest != 0) {
						positions.add(origin.offset(dx, dy, -rest));
					}
				}
			}
		}
		return positions;
	}
}
