/*
 * Tests two mod advancements, each test working in its own freshly booted game with one player.
 * The first, its_poisunus, is awarded for falling to half a heart while pufferfish poison lasts.
 * The second, passed_calculus, is awarded for burning calculus homework on a campfire, and it must
 * give its rewards only once. Helpers place a lit campfire, give the player a stack of homework,
 * and use it on the fire a given number of times. Other helpers read advancement progress from the
 * server and collect reward books and drops aimed at the player.
 */
package com.dorratra.thomercraft.advancement;

import static com.dorratra.thomercraft.item.ConsumablesTest.eat;
import static com.dorratra.thomercraft.item.ConsumablesTest.near;
import static com.dorratra.thomercraft.item.ModItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import java.util.List;
import java.util.stream.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.Example;

/** Jobs 9 and 10. */
class AdvancementsTest {
	private static final BlockPos CAMPFIRE = new BlockPos(2, 64, 0);
	/**
	 * JUnit makes a new instance for each test method, so each test boots its own game.
	 */
	private final Example.Game game = Example.boot();
	private final ServerPlayer player = game.player();

	private boolean done(String path) {
		// getOrStartProgress creates empty progress if the player has none, so an advancement that
		// was never touched reads as not done.
		var advancement = game.server().getAdvancements().get(Identifier.parse("thomercraft:" + path));
		return player.getAdvancements().getOrStartProgress(advancement).isDone();
	}

	/** The player by a lit campfire with a stack of homework in hand. */
	private void homework() {
		// Flag 3 sends a block update and tells clients, as a normal placement does.
		player.level().setBlock(CAMPFIRE, Blocks.CAMPFIRE.defaultBlockState(), 3);
		// 64 sheets covers the most burns any test makes, which is 17.
		player.setItemInHand(MAIN_HAND, new ItemStack(CALC_HOMEWORK, 64));
	}

	private void burn(int sheets) {
		for (int i = 0; i < sheets; i++) {
			// Each use of the held homework on the campfire counts as one burn.
			player.useItemOn(MAIN_HAND, CAMPFIRE);
		}
	}

	/** Written books in the inventory, then drops meant for the player. */
	private List<Item> rewards() {
		// Slots 0 to 35 are the main inventory and hotbar; only books carrying written-book
		// content count there.
		Stream<ItemStack> held = IntStream.range(0, 36).mapToObj(player.getInventory()::getItem);
		// Inventory books come first and targeted drops after, which fixes the order that the
		// reward assertion checks.
		return Stream.concat(held.filter(stack -> stack.has(DataComponents.WRITTEN_BOOK_CONTENT)), near(player, ItemEntity.class)
				.stream().filter(drop -> player.getUUID().equals(drop.getTarget())).map(ItemEntity::getItem)).map(ItemStack::getItem).toList();
	}

	@Test
	void halfAHeartWhilePoisonedAfterAPufferfishAwardsItsPoisunus() {
		eat(game, player, Items.PUFFERFISH);
		assertFalse(done("its_poisunus"));
		player.setHealth(1.0F);
		// One tick lets the health check run, and the award follows.
		game.tick(1);
		assertTrue(done("its_poisunus"));
	}

	@Test
	void noItsPoisunusOnceThePoisonWindowHasPassed() {
		eat(game, player, Items.PUFFERFISH);
		// Health kept up through the window, the poison's 1200 ticks.
		for (int i = 0; i <= 1200; i++) {
			player.setHealth(20.0F);
			game.tick(1);
		}
		// This poison is new and did not come from the pufferfish, so falling to half a heart now
		// must not count.
		player.addEffect(new MobEffectInstance(MobEffects.POISON, 100));
		player.setHealth(1.0F);
		game.tick(1);
		assertFalse(done("its_poisunus"));
	}

	@Test
	void tenHomeworkBurnsPassCalculus() throws Exception {
		homework();
		burn(9);
		assertFalse(done("passed_calculus"));
		burn(1);
		assertTrue(done("passed_calculus"));
		assertEquals(List.of(CALC_DIPLOMA, PINEDAS_PEN, SWEATY_GAMER_KING_CROWN), rewards());
		// The award launches fireworks that add up to 32 firework particles.
		assertEquals(32, player.level().sentParticles.get(ParticleTypes.FIREWORK));
		// The homework's furnace burn time must equal the value in its cooking data file.
		var data = getClass().getResourceAsStream("/data/thomercraft/context_int_provider/cooking/calc_homework.json").readAllBytes();
		assertEquals(JsonParser.parseString(new String(data)).getAsJsonObject().get("value").getAsInt(),
				game.server().fuelValues().burnDuration(new ItemStack(CALC_HOMEWORK)));
	}

	@Test
	void firstBurnCreditsHalfTheSheetsUsedAndRewardsComeOnce() {
		homework();
		// Seven earlier uses are on record before the first burn.
		player.awardStat(Stats.ITEM_USED.get(CALC_HOMEWORK), 7);
		burn(1);
		// The first burn counts itself plus half the earlier uses, rounded down: 1 + 7/2 = 1 + 3 =
		// 4.
		assertEquals(1 + 7 / 2, player.getStats().getValue(Stats.CUSTOM.get(Identifier.parse("thomercraft:calc_homework_burned"))));
		burn(5);
		// 4 + 5 = 9 credited burns, one short of the ten needed.
		assertFalse(done("passed_calculus"));
		burn(11);
		assertTrue(done("passed_calculus"));
		// Eleven more burns cross the threshold, and there are still three rewards, so they were
		// handed out once.
		assertEquals(3, rewards().size());
	}
}
