/*
 * Checks the mod's foods, drinks, fortune cookie, music disc and two weapons against a booted
 * Example game with one server player. JUnit builds a new instance for each test method, so each
 * test gets its own game and player through the fields, with fresh hunger and effects. The public
 * static helpers are shared: eat empties the hunger bar, uses one stack from the main hand and
 * ticks through its consume time, and near lists entities of one class around the player.
 */
package com.dorratra.thomercraft.item;

import static com.dorratra.thomercraft.item.ModItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorratra.thomercraft.entity.HellRatsEntity;
import com.dorratra.thomercraft.sound.ModSounds;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.Example;

/** Jobs 3, 4, 20 and 22. */
public class ConsumablesTest {
	private final Example.Game game = Example.boot();
	private final ServerPlayer player = game.player();

	/** Hungry, the player eats or drinks one item from the main hand. */
	public static void eat(Example.Game game, ServerPlayer player, Item item) {
		// Zero hunger first makes the food level after eating equal that item's nutrition alone,
		// and lets an item that cannot be eaten when full still be eaten.
		player.getFoodData().setFoodLevel(0);
		ItemStack stack = new ItemStack(item);
		player.setItemInHand(MAIN_HAND, stack);
		player.useItem(MAIN_HAND);
		// Ticks exactly the stack's consume time from its CONSUMABLE component so the use
		// finishes; an item without that component makes get return null and this line throws.
		game.tick(stack.get(DataComponents.CONSUMABLE).consumeTicks());
	}

	public static <T extends Entity> List<T> near(ServerPlayer player, Class<T> type) {
		// inflate(128) grows the box by 128 on every side, so the search spans about 256 blocks
		// across, centred on the player.
		return player.level().getEntitiesOfClass(type, player.getBoundingBox().inflate(128));
	}

	@Test
	void foodsAndDrinks() {
		List<Item> foods = List.of(WATER_PIE, ANDYS_CHEESE, CHICKEN_TENDIES, CHICKEN_NUGGET, JIMMY_DEAN_BREAKFAST_SANDWICH,
				CANES_SAUCE, ROCK_JUICE, LEVEL_UP_ENERGY_DRINK, BEAN_PASTE, BEAN_JUICE, BOILED_HUMMUS, BURNT_HUMMUS,
				NOAHS_POTATO, HELL_FORTUNE_COOKIE);
		// Expected food level after each item in foods, in the same order; because eat resets
		// hunger to zero, each value is that item's nutrition, e.g. 12 for the breakfast sandwich.
		int[] nutrition = {5, 4, 6, 2, 12, 2, 1, 1, 2, 3, 6, 1, 2, 2};
		for (int i = 0; i < foods.size(); i++) {
			eat(game, player, foods.get(i));
			assertEquals(nutrition[i], player.getFoodData().getFoodLevel());
		}
		eat(game, player, JIMMY_DEAN_BREAKFAST_SANDWICH);
		// 15 * 20 is 15 seconds at 20 ticks a second.
		assertEquals(15 * 20, player.getEffect(NAUSEA).getDuration());
		eat(game, player, ROCK_JUICE);
		// Durations are in ticks: 600 is 30 seconds, 400 is 20 and 40 is 2.
		assertEquals(List.of(600, 400, 40), List.of(player.getEffect(HASTE).getDuration(),
				player.getEffect(SPEED).getDuration(), player.getEffect(NAUSEA).getDuration()));
		assertTrue(ROCK_JUICE.getCraftingRemainder().is(Items.GLASS_BOTTLE));
		eat(game, player, LEVEL_UP_ENERGY_DRINK);
		var nausea = player.getEffect(NAUSEA);
		// Amplifiers count from 0, so 4 is level V nausea.
		assertEquals(List.of(600, 4), List.of(nausea.getDuration(), nausea.getAmplifier()));
		for (Item drink : List.of(ROCK_JUICE, LEVEL_UP_ENERGY_DRINK, BEAN_JUICE)) {
			assertEquals(ItemUseAnimation.DRINK, new ItemStack(drink).get(DataComponents.CONSUMABLE).animation());
		}
	}

	@Test
	void fortuneCookieShowsAndActsOnEachFortune() {
		// Holds the distinct fortunes; the loop stops once five are seen or after 300 cookies.
		Set<String> seen = new HashSet<>();
		// The fortune comes from the player's random source: eat until all five have shown.
		for (int i = 0; i < 300 && seen.size() < 5; i++) {
			// Counts taken before each cookie, so the checks below see only what this cookie
			// added.
			int drops = near(player, ItemEntity.class).size(), rats = near(player, HellRatsEntity.class).size();
			// Cleared so that a message left by an earlier cookie cannot pass; a cookie that shows
			// nothing makes getString throw on null.
			player.overlayMessage = null;
			eat(game, player, HELL_FORTUNE_COOKIE);
			String fortune = player.overlayMessage.getString();
			seen.add(fortune);
			// Only a fortune starting with "Two" adds one dropped item, and only one starting with
			// "Rats" adds one HellRatsEntity.
			assertEquals(drops + (fortune.startsWith("Two") ? 1 : 0), near(player, ItemEntity.class).size());
			assertEquals(rats + (fortune.startsWith("Rats") ? 1 : 0), near(player, HellRatsEntity.class).size());
		}
		assertEquals(Set.of("A big man is in your future.", "Two chickens are better than none. Here is one.",
				"This is not a game.", "Go cook some rice.", "Rats. So many rats."), seen);
		// Every drop left near the player is a chicken, so each "Two" fortune dropped a chicken.
		assertTrue(near(player, ItemEntity.class).stream().allMatch(drop -> drop.getItem().is(Items.CHICKEN)));
	}

	@Test
	void freeFallinDiscPlaysItsSong() {
		BlockPos jukebox = new BlockPos(1, 64, 0);
		// Flag 3 is the vanilla setBlock flags 1 and 2 together: neighbours are updated and
		// clients are told of the change.
		player.level().setBlock(jukebox, Blocks.JUKEBOX.defaultBlockState(), 3);
		player.setItemInHand(MAIN_HAND, new ItemStack(FREE_FALLIN_DISC));
		player.useItemOn(MAIN_HAND, jukebox);
		assertTrue(player.level().playedSounds.contains(ModSounds.FREE_FALLIN));
		assertEquals("thomercraft:music_disc.free_fallin", BuiltInRegistries.SOUND_EVENT.getKey(ModSounds.FREE_FALLIN).toString());
	}

	@Test
	void weaponsCarrySwordStats() {
		for (Item weapon : List.of(MENACING_KNIFE, PINEDAS_PEN)) {
			player.setItemInHand(MAIN_HAND, new ItemStack(weapon));
			// Damage 5 is the player's base 1 plus the weapon's 4; speed is the base 4 lowered by
			// the weapon's 1.8.
			assertEquals(5.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
			assertEquals(4.0 - 1.8, player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-6);
		}
	}
}
