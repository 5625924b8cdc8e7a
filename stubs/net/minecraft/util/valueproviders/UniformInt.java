// Stand-in for the game's uniform int provider, bounds inclusive.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public record UniformInt(int min, int max) implements IntProvider {
	public static UniformInt of(int min, int max) {
		return new UniformInt(min, max);
	}

	@Override
	public int sample(RandomSource random) {
		return random.nextIntBetweenInclusive(min, max);
	}
}
