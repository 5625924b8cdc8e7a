// Stand-in for the game's sensing: line of sight through non-solid blocks.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
	private final Mob mob;

	public Sensing(Mob mob) {
		this.mob = mob;
	}

	public boolean hasLineOfSight(Entity target) {
		if (target.level() != mob.level()) {
			return false;
		}
		double dx = target.getX() - mob.getX();
		double dy = target.getEyeY() - mob.getEyeY();
		double dz = target.getZ() - mob.getZ();
		// This samples four points per block, whereas the game traces the ray against block
		// collision shapes.
		int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
		for (int i = 1; i < steps; i++) {
			double t = i / (double) steps;
			BlockPos pos = BlockPos.containing(mob.getX() + dx * t, mob.getEyeY() + dy * t, mob.getZ() + dz * t);
			if (mob.level().getBlockState(pos).blocksMotion()) {
				return false;
			}
		}
		return true;
	}
}
