// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.renderer.entity.state;

/** What a renderer copies out of an entity for its model. */
public class EntityRenderState {
	/** Ticks lived plus the partial tick. */
	public float ageInTicks;
	/** ARGB outline colour; 0 when the entity is not outlined. */
	public int outlineColor;
}
