// Stand-in for the game's walk animation state: how far and how fast the limbs swing.
package net.minecraft.world.entity;

public final class WalkAnimationState {
	private float position;
	private float speed;

	public void update(float movedDistance) {
		speed += (Math.min(movedDistance * 4.0F, 1.0F) - speed) * 0.4F;
		position += speed;
	}

	public float position() {
		return position;
	}

	public float speed() {
		return speed;
	}
}
