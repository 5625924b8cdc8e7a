// Stand-in for the game's bundle contents component (a marker here).
package net.minecraft.world.item.component;

public record BundleContents(int size) {
	public static final BundleContents EMPTY = new BundleContents(0);
}
