// Stand-in for the game's items: only those Thomercraft names.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;

public final class Items {
	public static final Item AIR = register("air", Item::new, new Item.Properties());
	public static final Item EMERALD = register("emerald", Item::new, new Item.Properties());
	public static final Item CHICKEN = register("chicken", Item::new,
			new Item.Properties().food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.3F).build()));
	public static final Item GLASS_BOTTLE = register("glass_bottle", Item::new, new Item.Properties());
	/**
	 * A plain item here, so it cannot hold stacks as the game's bundle item does.
	 */
	public static final Item BUNDLE = register("bundle", Item::new,
			new Item.Properties().stacksTo(1).component(net.minecraft.core.component.DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
	public static final Item PUFFERFISH = register("pufferfish", Item::new, new Item.Properties().food(
			new FoodProperties.Builder().nutrition(1).saturationModifier(0.1F).build(),
			Consumables.defaultFood()
					.onConsume(new ApplyStatusEffectsConsumeEffect(List.of(
							new MobEffectInstance(MobEffects.POISON, 1200, 1),
							new MobEffectInstance(MobEffects.NAUSEA, 300, 0)), 1.0F))
					.build()));

	private Items() {
	}

	private static Item register(String path, Function<Item.Properties, Item> factory, Item.Properties properties) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
		return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
	}
}
