// Stand-in for the game's attributes: only those Thomercraft sets or the stand-in reads.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Attributes {
	public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20.0);
	public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", 0.7);
	public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 2.0);
	public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed", 4.0);
	public static final Holder<Attribute> ATTACK_KNOCKBACK = register("attack_knockback", 0.0);
	public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance", 0.0);
	public static final Holder<Attribute> FOLLOW_RANGE = register("follow_range", 32.0);
	public static final Holder<Attribute> ARMOR = register("armor", 0.0);

	private Attributes() {
	}

	/**
	 * Attributes here have no range, so values are never clamped; the game's ranged attributes
	 * clamp, for example maximum health to at least one.
	 */
	private static Holder<Attribute> register(String path, double defaultValue) {
		return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE,
				ResourceKey.create(Registries.ATTRIBUTE, Identifier.withDefaultNamespace(path)), new Attribute(path, defaultValue));
	}
}
