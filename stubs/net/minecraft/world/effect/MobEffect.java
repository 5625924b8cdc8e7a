// Stand-in for the game's mob effect.
package net.minecraft.world.effect;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;

public class MobEffect {
	private final boolean harmful;

	public MobEffect(boolean harmful) {
		this.harmful = harmful;
	}

	public ParticleOptions createParticleOptions(MobEffectInstance instance) {
		// Always the bare ENTITY_EFFECT particle, while the game tints it with the effect's color.
		return ParticleTypes.ENTITY_EFFECT;
	}
}
