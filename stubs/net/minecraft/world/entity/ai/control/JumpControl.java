// Stand-in for the game's jump control: a jump on the next tick if on the ground.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
	private final Mob mob;
	private boolean jump;

	public JumpControl(Mob mob) {
		this.mob = mob;
	}

	public void jump() {
		jump = true;
	}

	public void tick() {
		if (jump && (mob.onGround() || mob.isInWater())) {
			mob.setDeltaMovement(mob.getDeltaMovement().x, 0.42, mob.getDeltaMovement().z);
		}
		jump = false;
	}
}
