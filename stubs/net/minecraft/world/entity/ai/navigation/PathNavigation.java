// Stand-in for the game's navigation: walks straight at its target, hopping up one-block steps.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
	private final Mob mob;
	private Entity targetEntity;
	private double targetX;
	private double targetZ;
	private double speedModifier;
	private boolean moving;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	public boolean moveTo(Entity entity, double speedModifier) {
		this.targetEntity = entity;
		this.speedModifier = speedModifier;
		this.moving = true;
		return true;
	}

	/**
	 * The y argument is ignored and the mob walks straight at x and z in this stub, unlike the
	 * game, which plans a path around obstacles and returns false when none is found.
	 */
	public boolean moveTo(double x, double y, double z, double speedModifier) {
		this.targetEntity = null;
		this.targetX = x;
		this.targetZ = z;
		this.speedModifier = speedModifier;
		this.moving = true;
		return true;
	}

	public void stop() {
		moving = false;
		targetEntity = null;
	}

	public boolean isDone() {
		return !moving;
	}

	public void tick() {
		if (!moving) {
			return;
		}
		double x = targetEntity != null ? targetEntity.getX() : targetX;
		double z = targetEntity != null ? targetEntity.getZ() : targetZ;
		double dx = x - mob.getX();
		double dz = z - mob.getZ();
		double distance = Math.sqrt(dx * dx + dz * dz);
		double reach = mob.getBbWidth() / 2.0 + 0.5;
		if (distance <= reach) {
			if (targetEntity == null) {
				stop();
			}
			return;
		}
		double speed = Math.min(distance - reach / 2.0, mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier);
		mob.setDeltaMovement(dx / distance * speed, mob.getDeltaMovement().y, dz / distance * speed);
		float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
		mob.setYRot(yaw);
		mob.yBodyRot = yaw;
		if (mob.horizontalCollision && mob.onGround()) {
			mob.getJumpControl().jump();
		}
	}
}
