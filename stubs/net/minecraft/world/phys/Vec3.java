// Stand-in for the game's 3D vector.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Has no equals or hashCode, so equal vectors compare unequal, unlike the game's Vec3.
 */
public final class Vec3 {
	public static final Vec3 ZERO = new Vec3(0.0, 0.0, 0.0);

	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static Vec3 atBottomCenterOf(BlockPos pos) {
		return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
	}

	public Vec3 add(double dx, double dy, double dz) {
		return new Vec3(x + dx, y + dy, z + dz);
	}

	public Vec3 scale(double factor) {
		return new Vec3(x * factor, y * factor, z * factor);
	}

	public double lengthSqr() {
		return x * x + y * y + z * z;
	}

	public double length() {
		return Math.sqrt(lengthSqr());
	}

	public Vec3 normalize() {
		double length = length();
		return length < 1.0E-4 ? ZERO : new Vec3(x / length, y / length, z / length);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}
}
