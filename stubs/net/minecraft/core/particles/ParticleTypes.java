// Stand-in for the game's particle types: only those Thomercraft sends.
package net.minecraft.core.particles;

/**
 * These types are in no registry in this stub, whereas the game registers each particle type with
 * codecs for sending it.
 */
public final class ParticleTypes {
	public static final SimpleParticleType FIREWORK = new SimpleParticleType("firework");
	public static final SimpleParticleType CLOUD = new SimpleParticleType("cloud");
	public static final SimpleParticleType FLAME = new SimpleParticleType("flame");
	public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = new SimpleParticleType("campfire_cosy_smoke");
	public static final SimpleParticleType CRIT = new SimpleParticleType("crit");
	public static final SimpleParticleType ENTITY_EFFECT = new SimpleParticleType("entity_effect");
	public static final ParticleType<BlockParticleOption> BLOCK = new ParticleType<>("block");
	public static final ParticleType<BlockParticleOption> FALLING_DUST = new ParticleType<>("falling_dust");
	public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>("dust");

	private ParticleTypes() {
	}
}
