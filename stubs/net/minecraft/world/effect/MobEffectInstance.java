// Stand-in for the game's active effect: effect, remaining ticks (-1 is infinite) and amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffectInstance {
	public static final int INFINITE_DURATION = -1;

	private final Holder<MobEffect> effect;
	private int duration;
	private final int amplifier;
	private final boolean ambient;
	private final boolean visible;
	private final boolean showIcon;

	public MobEffectInstance(Holder<MobEffect> effect, int duration) {
		this(effect, duration, 0);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
		this(effect, duration, amplifier, false, true, true);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible,
			boolean showIcon) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.visible = visible;
		this.showIcon = showIcon;
	}

	public MobEffectInstance(MobEffectInstance other) {
		this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
	}

	public Holder<MobEffect> getEffect() {
		return effect;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	public boolean isInfiniteDuration() {
		return duration == INFINITE_DURATION;
	}

	/** Counts one tick down; false once the effect has run out. */
	public boolean tick() {
		// Only counts down here, while the game's tick also runs the effect's action on the
		// entity.
		if (isInfiniteDuration()) {
			return true;
		}
		return --duration > 0;
	}

	@Override
	public String toString() {
		return effect.unwrapKey().map(key -> key.location().toString()).orElse("effect") + " x" + (amplifier + 1) + " " + duration;
	}
}
