// Stand-in for the game's retaliation goal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
	private int timestamp = -1;

	public HurtByTargetGoal(PathfinderMob mob) {
		super(mob, true);
	}

	@Override
	public boolean canUse() {
		return mob.getLastHurtByMobTimestamp() != timestamp && canAttack(mob.getLastHurtByMob());
	}

	@Override
	public void start() {
		targetMob = mob.getLastHurtByMob();
		timestamp = mob.getLastHurtByMobTimestamp();
		super.start();
	}
}
