// Stand-in for the game's time helpers: seconds as a tick range.
package net.minecraft.util;

import net.minecraft.util.valueproviders.UniformInt;

public final class TimeUtil {
	private TimeUtil() {
	}

	public static UniformInt rangeOfSeconds(int min, int max) {
		return UniformInt.of(min * 20, max * 20);
	}
}
