/*
 * A head-slot item that keeps fire resistance on its wearer. equippable() builds the component
 * ModItems attaches to the crown. inventoryTick, called for the stack on each server tick,
 * reapplies fireResistance() whenever the stack is in the head slot of a living entity.
 */
package com.dorratra.thomercraft.item;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;

public class SweatyGamerKingCrown extends Item {
    /**
     * 10 × 20 = 200 ticks, or 10 seconds. Because the effect is reapplied each tick while worn,
     * this is how long it lingers after the crown comes off.
     */
    public static final int FIRE_RESISTANCE_TICKS = 10 * 20;
    public static final ResourceKey<EquipmentAsset> ASSET = ResourceKey.create(
        EquipmentAssets.ROOT_ID,
        Identifier.fromNamespaceAndPath("thomercraft", "sweaty_gamer_king_crown")
    );

    public SweatyGamerKingCrown(Properties properties) {
        super(properties);
    }

    public static Equippable equippable() {
        return Equippable.builder(EquipmentSlot.HEAD)
            .setEquipSound(SoundEvents.ARMOR_EQUIP_GOLD)
            .setAsset(ASSET)
            .setSwappable(true)
            .setDamageOnHurt(false)
            .build();
    }

    /**
     * Amplifier 0, not ambient and with no particles, but the status icon is shown.
     */
    public static MobEffectInstance fireResistance() {
        return new MobEffectInstance(MobEffects.FIRE_RESISTANCE, FIRE_RESISTANCE_TICKS, 0, false, false, true);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        // Only the head slot counts, so a stack carried anywhere else grants nothing, and
        // non-living entities are skipped.
        if (slot != EquipmentSlot.HEAD || !(entity instanceof LivingEntity livingEntity)) {
            return;
        }

        livingEntity.addEffect(fireResistance());
    }
}
