// Stand-in for the game's mob effects: only those Thomercraft names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class MobEffects {
	public static final Holder<MobEffect> SPEED = register("speed", false);
	public static final Holder<MobEffect> HASTE = register("haste", false);
	public static final Holder<MobEffect> NAUSEA = register("nausea", true);
	public static final Holder<MobEffect> POISON = register("poison", true);
	public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance", false);

	private MobEffects() {
	}

	/**
	 * Stub effects carry only a harmful flag; the game's effects also have a category and a
	 * colour.
	 */
	private static Holder<MobEffect> register(String path, boolean harmful) {
		return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT,
				ResourceKey.create(Registries.MOB_EFFECT, Identifier.withDefaultNamespace(path)), new MobEffect(harmful));
	}
}
