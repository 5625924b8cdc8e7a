// Stand-in for the game's universal-anger reset goal; universal anger is off here, so it never runs.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class ResetUniversalAngerTargetGoal<T extends Mob & NeutralMob> extends Goal {
	public ResetUniversalAngerTargetGoal(T mob, boolean alertOthersOfSameType) {
	}

	@Override
	public boolean canUse() {
		return false;
	}
}
