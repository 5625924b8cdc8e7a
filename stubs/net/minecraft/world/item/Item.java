// Stand-in for the game's item: properties become the default components of its stacks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;

public class Item {
	private final Map<DataComponentType<?>, Object> components;
	private final ResourceKey<Item> key;
	private final Item craftingRemainder;
	final EntityType<?> spawnEggType;
	final ResourceKey<ContextIntProvider> fuel;

	public Item(Properties properties) {
		// Unlike the game, whose constructor throws when the properties carry no item id, this
		// stub runs no such check here, so a missing id shows up only when the name, description
		// id or toString is read.
		this.key = properties.key;
		this.components = Map.copyOf(properties.components);
		this.craftingRemainder = properties.craftRemainder;
		this.spawnEggType = properties.spawnEggType;
		this.fuel = properties.fuel;
	}

	Map<DataComponentType<?>, Object> components() {
		return components;
	}

	public String getDescriptionId() {
		// The path is used exactly as it is, whereas the game turns each slash in the path into a
		// dot when it builds the description id.
		return "item." + key.location().getNamespace() + "." + key.location().getPath();
	}

	public Component getName() {
		return Component.translatable(getDescriptionId());
	}

	public int getDefaultMaxStackSize() {
		return (Integer) components.getOrDefault(DataComponents.MAX_STACK_SIZE, 64);
	}

	public ItemStack getCraftingRemainder() {
		return craftingRemainder == null ? ItemStack.EMPTY : new ItemStack(craftingRemainder);
	}

	public boolean canFitInsideContainerItems() {
		return true;
	}

	public ResourceKey<ContextIntProvider> cookingFuel() {
		return fuel;
	}

	/** Eats or drinks a consumable, or wears an equippable; otherwise passes. */
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		Consumable consumable = stack.get(DataComponents.CONSUMABLE);
		if (consumable != null) {
			FoodProperties food = stack.get(DataComponents.FOOD);
			if (food != null && !player.getFoodData().canEat(food.canAlwaysEat())) {
				return InteractionResult.FAIL;
			}
			player.startUsingItem(hand, consumable.consumeTicks());
			return InteractionResult.CONSUME;
		}
		Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
		if (equippable != null && equippable.swappable()) {
			ItemStack worn = player.getItemBySlot(equippable.slot());
			player.setItemSlot(equippable.slot(), stack.copy());
			player.setItemInHand(hand, worn);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
	}

	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		Consumable consumable = stack.get(DataComponents.CONSUMABLE);
		return consumable != null ? consumable.onConsume(level, entity, stack) : stack;
	}

	public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
	}

	@Override
	public String toString() {
		return key.location().toString();
	}

	public static class Properties {
		private final Map<DataComponentType<?>, Object> components = new HashMap<>();
		private ResourceKey<Item> key;
		private Item craftRemainder;
		private EntityType<?> spawnEggType;
		private ResourceKey<ContextIntProvider> fuel;

		public Properties setId(ResourceKey<Item> key) {
			this.key = key;
			return this;
		}

		public Properties stacksTo(int size) {
			return component(DataComponents.MAX_STACK_SIZE, size);
		}

		public Properties rarity(Rarity rarity) {
			return component(DataComponents.RARITY, rarity);
		}

		public Properties food(FoodProperties food) {
			return food(food, Consumables.DEFAULT_FOOD);
		}

		public Properties food(FoodProperties food, Consumable consumable) {
			component(DataComponents.FOOD, food);
			return component(DataComponents.CONSUMABLE, consumable);
		}

		public Properties craftRemainder(Item item) {
			this.craftRemainder = item;
			return this;
		}

		public Properties spawnEgg(EntityType<?> type) {
			this.spawnEggType = type;
			return this;
		}

		public Properties cookingFuel(ResourceKey<ContextIntProvider> burnTime) {
			this.fuel = burnTime;
			return this;
		}

		public Properties jukeboxPlayable(ResourceKey<JukeboxSong> song) {
			return component(DataComponents.JUKEBOX_PLAYABLE, new JukeboxPlayable(song));
		}

		/** Sword stats: the material's bonus plus the given damage, and the attack speed change. */
		public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
			// Only the stack size and the attack modifiers are set, whereas the game's sword
			// properties also add durability, a tool component, and repair and enchanting data.
			stacksTo(1);
			return component(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(Map.of(
					Attributes.ATTACK_DAMAGE, (double) (attackDamage + material.attackDamageBonus()),
					Attributes.ATTACK_SPEED, (double) attackSpeed)));
		}

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}
	}
}
