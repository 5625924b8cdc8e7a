// Stand-in for the game's look control: turns head and body toward the wanted point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	private final Mob mob;
	private double wantedX;
	private double wantedY;
	private double wantedZ;
	private boolean looking;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	public void setLookAt(Entity entity) {
		setLookAt(entity.getX(), entity.getEyeY(), entity.getZ());
	}

	/**
	 * The turn limits are ignored, and tick snaps to the point; the game turns the head by at most
	 * these angles per tick.
	 */
	public void setLookAt(Entity entity, float maxYaw, float maxPitch) {
		setLookAt(entity);
	}

	public void setLookAt(double x, double y, double z) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		looking = true;
	}

	public void tick() {
		if (!looking) {
			return;
		}
		looking = false;
		double dx = wantedX - mob.getX();
		double dy = wantedY - mob.getEyeY();
		double dz = wantedZ - mob.getZ();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		if (horizontal < 1.0E-4 && Math.abs(dy) < 1.0E-4) {
			return;
		}
		float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
		mob.setYHeadRot(yaw);
		mob.setYRot(yaw);
		mob.yBodyRot = yaw;
		mob.setXRot((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
	}
}
