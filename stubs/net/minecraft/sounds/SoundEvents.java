// Stand-in for the game's sound events: only those Thomercraft plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;

public final class SoundEvents {
	public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = holder("item.armor.equip_leather");
	public static final Holder<SoundEvent> ARMOR_EQUIP_GOLD = holder("item.armor.equip_gold");
	public static final Holder<SoundEvent> GENERIC_DRINK = holder("entity.generic.drink");
	public static final Holder<SoundEvent> GENERIC_EAT = holder("entity.generic.eat");
	public static final Holder<SoundEvent> GENERIC_EXPLODE = holder("entity.generic.explode");
	public static final SoundEvent RAVAGER_ROAR = register("entity.ravager.roar");
	public static final SoundEvent GOAT_PREPARE_RAM = register("entity.goat.prepare_ram");
	public static final SoundEvent GOAT_LONG_JUMP = register("entity.goat.long_jump");
	public static final SoundEvent GOAT_RAM_IMPACT = register("entity.goat.ram_impact");
	public static final SoundEvent ANVIL_LAND = register("block.anvil.land");
	public static final SoundEvent EXPERIENCE_ORB_PICKUP = register("entity.experience_orb.pickup");
	public static final SoundEvent SLIME_ATTACK = register("entity.slime.attack");
	public static final SoundEvent SLIME_SQUISH = register("entity.slime.squish");
	public static final SoundEvent SLIME_HURT = register("entity.slime.hurt");
	public static final SoundEvent SLIME_DEATH = register("entity.slime.death");
	public static final SoundEvent SLIME_SQUISH_SMALL = register("entity.slime.squish_small");
	public static final SoundEvent SLIME_HURT_SMALL = register("entity.slime.hurt_small");
	public static final SoundEvent SLIME_DEATH_SMALL = register("entity.slime.death_small");
	public static final SoundEvent ALLAY_AMBIENT_WITHOUT_ITEM = register("entity.allay.ambient_without_item");
	public static final SoundEvent ALLAY_HURT = register("entity.allay.hurt");
	public static final SoundEvent ALLAY_DEATH = register("entity.allay.death");

	private SoundEvents() {
	}

	private static SoundEvent register(String path) {
		Identifier id = Identifier.withDefaultNamespace(path);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}

	private static Holder<SoundEvent> holder(String path) {
		Identifier id = Identifier.withDefaultNamespace(path);
		return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT,
				ResourceKey.create(Registries.SOUND_EVENT, id), SoundEvent.createVariableRangeEvent(id));
	}
}
