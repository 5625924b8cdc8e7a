/*
 * Injects into Consumable.onConsume so that every consumed item is handed to three handlers: the
 * pufferfish advancement, the Dupre summoner and the hell rats summoner. Each handler receives the
 * level, the entity eating and the stack, and decides for itself whether the item matters to it.
 */
package com.dorratra.thomercraft.mixin;

import com.dorratra.thomercraft.advancement.ItsPoisunus;
import com.dorratra.thomercraft.entity.DupreSummoner;
import com.dorratra.thomercraft.entity.HellRatsSummoner;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The consumption hook: runs as a consumed item's effects are applied, with the stack before it
 * shrinks.
 */
@Mixin(Consumable.class)
abstract class ConsumableMixin {
	/**
	 * Injecting at HEAD runs the handlers before vanilla code, so they see the stack at its size
	 * before shrinking.
	 */
	@Inject(method = "onConsume", at = @At("HEAD"))
	private void thomercraft$onConsumed(Level level, LivingEntity entity, ItemStack stack,
			CallbackInfoReturnable<ItemStack> callback) {
		// The handlers run in this fixed order on every consume, so a handler further down sees
		// any world changes made by the ones above it.
		ItsPoisunus.onPufferfishConsumed(level, entity, stack);
		DupreSummoner.onItemConsumed(level, entity, stack);
		HellRatsSummoner.onItemConsumed(level, entity, stack);
	}
}
