package com.dorratra.thomercraft.item;

import com.dorratra.thomercraft.entity.HellRatsSummoner;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ints.ConstantValue;

/**
 * A fortune cookie. When it is finished being used, a random fortune appears on the action bar.
 *
 * <p>Beyond the joke, some fortunes do things:
 * <ul>
 *   <li>{@link #TWO_CHICKENS} drops a raw chicken.</li>
 *   <li>{@link #RATS} summons hellrats (see {@link HellRatsSummoner}).</li>
 * </ul>
 * It also shows up in some vanilla chest loot (see {@link #registerLoot()}).
 */
public final class HellFortuneCookie extends Item {

	/** Summons hellrats. */
	public static final String RATS = "item.thomercraft.hell_fortune_cookie.fortune.rats";

	/** Drops a raw chicken. */
	public static final String TWO_CHICKENS = "item.thomercraft.hell_fortune_cookie.fortune.two_chickens";

	/**
	 * These are translation keys. Each of the five has an equal 1-in-5 chance, and order does not
	 * affect the odds.
	 */
	public static final List<String> FORTUNES = List.of(
			"item.thomercraft.hell_fortune_cookie.fortune.big_man",
			TWO_CHICKENS,
			"item.thomercraft.hell_fortune_cookie.fortune.not_a_game",
			"item.thomercraft.hell_fortune_cookie.fortune.cook_rice",
			RATS);

	/** Loot weight of the cookie in the added chest pool. */
	public static final int CHEST_WEIGHT = 1;

	/** ...and the weight of the roll where nothing drops. */
	public static final int CHEST_MISS_WEIGHT = 9;

	/** The vanilla chest tables the cookie is added to. */
	public static final Set<ResourceKey<LootTable>> CHEST_LOOT = Set.of(
			BuiltInLootTables.SIMPLE_DUNGEON,
			BuiltInLootTables.DESERT_PYRAMID,
			BuiltInLootTables.VILLAGE_DESERT_HOUSE,
			BuiltInLootTables.VILLAGE_PLAINS_HOUSE,
			BuiltInLootTables.VILLAGE_SAVANNA_HOUSE,
			BuiltInLootTables.VILLAGE_SNOWY_HOUSE,
			BuiltInLootTables.VILLAGE_TAIGA_HOUSE);

	/**
	 * True when `fortune` is the one that drops a raw chicken on use.
	 */
	public static boolean dropsRawChicken(String fortune) {
		return TWO_CHICKENS.equals(fortune);
	}

	public HellFortuneCookie(Properties properties) {
		super(properties);
	}

	/**
	 * Adds a pool to the vanilla tables above. The pool is a single weighted roll: mostly nothing,
	 * occasionally the cookie.
	 */
	public static void registerLoot() {
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			// Only vanilla-sourced tables in CHEST_LOOT are changed. Tables replaced from another
			// source are left alone.
			if (source != LootTableSource.VANILLA || !CHEST_LOOT.contains(key)) {
				return;
			}
			// A separate pool leaves the existing loot untouched. One roll with weights 1 and 9
			// gives a 1/(1+9) = 10% chance per chest.
			tableBuilder.withPool(LootPool.lootPool()
					.setRolls(Holder.direct(new ConstantValue(1)))
					.add(LootItem.lootTableItem(ModItems.HELL_FORTUNE_COOKIE).setWeight(CHEST_WEIGHT))
					.add(EmptyLootItem.emptyItem().setWeight(CHEST_MISS_WEIGHT)));
		});
	}

	/**
	 * On the server, picks a random fortune with the player's random source, shows it and applies
	 * its effect before the usual finishing of the item.
	 */
	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		// Fortunes are only picked on the server. The client skips straight to the normal finish.
		if (entity instanceof ServerPlayer player && level instanceof ServerLevel serverLevel) {
			// nextInt(size) yields 0 to 4, always a valid index.
			String fortune = FORTUNES.get(player.getRandom().nextInt(FORTUNES.size()));
			// Show the fortune on the action bar.
			player.sendOverlayMessage(Component.translatable(fortune));
			if (dropsRawChicken(fortune)) {
				// Spawns a single raw chicken at the player's position.
				player.spawnAtLocation(serverLevel, new ItemStack(Items.CHICKEN));
			} else if (RATS.equals(fortune)) {
				HellRatsSummoner.summon(player);
			}
		}
		// Runs on both sides and after the fortune, so the normal item finishing always happens.
		return super.finishUsingItem(stack, level, entity);
	}
}
