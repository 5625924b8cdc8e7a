// Stand-in for the game's consumable component: use time, animation, sound and consume effects.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;

public record Consumable(float consumeSeconds, ItemUseAnimation animation, Holder<SoundEvent> sound,
		List<ConsumeEffect> onConsumeEffects) {
	public static Builder builder() {
		return new Builder();
	}

	public int consumeTicks() {
		return (int) (consumeSeconds * 20.0F);
	}

	/** Applies the food and the consume effects, then uses one item up. */
	public ItemStack onConsume(Level level, LivingEntity entity, ItemStack stack) {
		// The game randomizes this volume and pitch; here both stay at 1.0.
		entity.playSound(sound.value(), 1.0F, 1.0F);
		if (!level.isClientSide()) {
			FoodProperties food = stack.get(DataComponents.FOOD);
			if (food != null && entity instanceof Player player) {
				player.getFoodData().eat(food.nutrition(), food.saturation());
			}
			for (ConsumeEffect effect : onConsumeEffects) {
				effect.apply(level, stack, entity);
			}
			if (entity instanceof Player player) {
				player.awardStat(Stats.ITEM_USED.get(stack.getItem()), 1);
			}
		}
		// Always takes one, even from a creative-mode player, whose stack the game leaves whole.
		stack.shrink(1);
		return stack;
	}

	public static final class Builder {
		private float consumeSeconds = 1.6F;
		private ItemUseAnimation animation = ItemUseAnimation.EAT;
		private Holder<SoundEvent> sound = SoundEvents.GENERIC_EAT;
		private final List<ConsumeEffect> effects = new ArrayList<>();

		public Builder consumeSeconds(float seconds) {
			this.consumeSeconds = seconds;
			return this;
		}

		public Builder animation(ItemUseAnimation animation) {
			this.animation = animation;
			return this;
		}

		public Builder sound(Holder<SoundEvent> sound) {
			this.sound = sound;
			return this;
		}

		public Builder onConsume(ConsumeEffect effect) {
			effects.add(effect);
			return this;
		}

		public Consumable build() {
			return new Consumable(consumeSeconds, animation, sound, List.copyOf(effects));
		}
	}
}
