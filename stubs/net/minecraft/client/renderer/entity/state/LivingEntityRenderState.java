// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
	/** Head pitch, degrees. */
	public float xRot;
	/** Head yaw relative to the body, degrees. */
	public float yRot;
	public float walkAnimationPos;
	public float walkAnimationSpeed;
}
