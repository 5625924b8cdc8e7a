// Stand-in for the game's math helpers: only what Thomercraft calls.
package net.minecraft.util;

/**
 * Math.sin and Math.cos give exact values here, while the game's Mth.sin and Mth.cos read a lookup
 * table.
 */
public final class Mth {
	public static final float PI = (float) Math.PI;
	public static final float HALF_PI = PI / 2.0F;
	public static final float DEG_TO_RAD = PI / 180.0F;

	private Mth() {
	}

	public static float sin(float value) {
		return (float) Math.sin(value);
	}

	public static float cos(float value) {
		return (float) Math.cos(value);
	}

	public static float abs(float value) {
		return Math.abs(value);
	}

	public static float clamp(float value, float min, float max) {
		return Math.clamp(value, min, max);
	}

	public static float lerp(float delta, float start, float end) {
		return start + delta * (end - start);
	}
}
