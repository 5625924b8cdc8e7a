// Stand-in for the game's stroll goal: now and then walks to a random spot within ten blocks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
	protected final PathfinderMob mob;
	private final double speedModifier;
	private double wantedX;
	private double wantedZ;

	public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		setFlags(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean canUse() {
		if (mob.getRandom().nextInt(120) != 0) {
			return false;
		}
		// This takes a raw offset without checking it, whereas the game picks a walkable spot
		// through DefaultRandomPos and fails when it finds none.
		wantedX = mob.getX() + mob.getRandom().nextIntBetweenInclusive(-10, 10);
		wantedZ = mob.getZ() + mob.getRandom().nextIntBetweenInclusive(-10, 10);
		return true;
	}

	@Override
	public boolean canContinueToUse() {
		return !mob.getNavigation().isDone();
	}

	@Override
	public void start() {
		mob.getNavigation().moveTo(wantedX, mob.getY(), wantedZ, speedModifier);
	}
}
