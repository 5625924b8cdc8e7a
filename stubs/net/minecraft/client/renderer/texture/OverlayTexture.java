// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
	/** No hurt or white flash overlay. */
	public static final int NO_OVERLAY = 0;

	private OverlayTexture() {
	}
}
