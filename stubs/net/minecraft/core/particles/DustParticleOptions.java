// Stand-in for the game's coloured dust particle options.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) implements ParticleOptions {
	@Override
	public ParticleType<?> getType() {
		return ParticleTypes.DUST;
	}
}
