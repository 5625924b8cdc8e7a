// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.model.geom.builders;

/** How far a cube grows on each side. */
public record CubeDeformation(float grow) {
	public static final CubeDeformation NONE = new CubeDeformation(0.0F);

	public CubeDeformation extend(float more) {
		return new CubeDeformation(grow + more);
	}
}
