// Stand-in for the game's panic goal: runs off for a while after being hurt by a mob.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
	private final PathfinderMob mob;
	private final double speedModifier;
	private int lastHurtTime = -1;

	public PanicGoal(PathfinderMob mob, double speedModifier) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		setFlags(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean canUse() {
		// Only a mob attacker sets off this stub; the game's panic goal also starts for a mob that
		// is burning or freezing.
		return mob.getLastHurtByMob() != null && mob.getLastHurtByMobTimestamp() != lastHurtTime;
	}

	@Override
	public boolean canContinueToUse() {
		return !mob.getNavigation().isDone();
	}

	@Override
	public void start() {
		lastHurtTime = mob.getLastHurtByMobTimestamp();
		double dx = mob.getX() - mob.getLastHurtByMob().getX();
		double dz = mob.getZ() - mob.getLastHurtByMob().getZ();
		double length = Math.max(1.0E-4, Math.sqrt(dx * dx + dz * dz));
		mob.getNavigation().moveTo(mob.getX() + dx / length * 8, mob.getY(), mob.getZ() + dz / length * 8, speedModifier);
	}
}
