/*
 * Boots the game and checks what the mod registers. It covers items, blocks, entities, sounds,
 * menus, stats and the creative tab, the cookie's chest loot rates, and spawn weights in biomes
 * and in a fortress. It also checks event listeners, the two-player boat advancement, and the
 * contents of the creative tabs. The helpers reduce registries, spawn lists and tabs to
 * thomercraft path names or summed weights so the assertions can compare plain values.
 */
package com.dorratra.thomercraft;

import static com.dorratra.thomercraft.entity.ModEntities.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorratra.thomercraft.item.*;
import java.util.*;
import java.util.stream.*;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import standin.Example;

class ThomercraftLoadTest {
	/**
	 * The exact order in which items are expected to appear in the mod's main creative tab.
	 */
	static final List<String> TAB = List.of(("calc_homework calc_diploma water_pie andys_cheese chicken_tendies chicken_nugget "
			+ "jimmy_dean_breakfast_sandwich mrs_halden_spawn_egg canes_sauce rock_juice level_up_energy_drink bean_paste bean_juice "
			+ "boiled_hummus burnt_hummus noahs_potato hell_fortune_cookie menacing_knife marlows_pen free_fallin_disc frog_backpack "
			+ "yikes_sweater sweaty_gamer_king_crown zidijan_gong smiley_sign crash_machine lobart_spawn_egg beach_blob_spawn_egg "
			+ "gingle_spawn_egg").split(" "));

	/**
	 * Only ids in the thomercraft namespace count, so vanilla entries in the same registry are
	 * ignored.
	 */
	static Set<String> ids(Registry<?> r) {
		return r.keySet().stream().filter(id -> id.getNamespace().equals("thomercraft")).map(Identifier::getPath).collect(Collectors.toSet());
	}

	/**
	 * Adds up the weights of every spawner entry for the given type; a type that isn't in the list
	 * gives 0.
	 */
	static int weight(WeightedList<MobSpawnSettings.SpawnerData> list, EntityType<?> type) {
		return list.unwrap().stream().filter(w -> w.value().type() == type).mapToInt(Weighted::weight).sum();
	}

	static List<String> items(CreativeModeTab tab) {
		return tab.getDisplayItems().stream().map(s -> ITEM.getKey(s.getItem()).getPath()).toList();
	}

	@Test // job 1
	void loadingRegistersEverything() {
		var server = Example.boot().server();
		// The item registry must hold every tab item plus exactly two more thomercraft items that
		// the tab leaves out.
		assertTrue(ids(ITEM).containsAll(TAB) && ids(ITEM).size() == TAB.size() + 2);
		// One expected set of thomercraft paths per registry, in the same order as the Stream.of
		// list below.
		assertEquals(List.of(Set.of("retro_fridge", "creeper_pillow", "zidijan_gong", "smiley_sign", "crash_machine"),
				Set.of("mrs_dupre", "lobart", "beach_blob", "gingle", "hell_rats"), Set.of("music_disc.free_fallin", "entity.hell_rats.ambient"),
				Set.of("crash_machine", "frog_backpack"), Set.of("calc_homework_burned"), Set.of("main")),
				Stream.of(BLOCK, ENTITY_TYPE, SOUND_EVENT, MENU, CUSTOM_STAT, CREATIVE_MODE_TAB).map(r -> ids(r)).toList());
		// A fixed seed keeps the loot rolls the same on every run.
		var random = RandomSource.create(7);
		for (var key : HellFortuneCookie.CHEST_LOOT) { // 1 roll in 10
			// For each table, 1000 rolls are combined into one list. At a 1-in-10 chance that is
			// about 100 items, and anything from 61 to 139 passes. Every item must be the fortune
			// cookie.
			var loot = Stream.generate(() -> server.getLootTable(key).getRandomItems(random)).limit(1000).flatMap(List::stream).toList();
			assertTrue(loot.stream().allMatch(s -> s.is(ModItems.HELL_FORTUNE_COOKIE)) && Math.abs(loot.size() - 100) < 40);
		}
		// The beach should give beach blobs a total creature weight of 8, and plains should give
		// gingles a weight of 1.
		assertEquals(List.of(8, 1), Stream.of(Biomes.BEACH, Biomes.PLAINS).map(b -> weight(server.getBiome(b).getMobSettings()
				.getMobs(MobCategory.CREATURE), b == Biomes.BEACH ? BEACH_BLOB : GINGLE)).toList());
		Stream.of(ServerTickEvents.END_SERVER_TICK, ServerLivingEntityEvents.AFTER_DEATH, ServerMessageEvents.ALLOW_CHAT_MESSAGE)
				.forEach(e -> assertFalse(e.listeners().isEmpty()));
	}

	@Test // job 11
	void twoPlayersInOneBoatHaveChemistry() {
		var game = Example.boot();
		var level = game.server().overworld();
		var chemistry = game.server().getAdvancements().get(Identifier.parse("thomercraft:they_have_chemistry"));
		ServerPlayer one = game.player(), two = new ServerPlayer(game.server(), level, "2");
		Boat boat = new Boat(EntityType.OAK_BOAT, level), other = new Boat(EntityType.OAK_BOAT, level);
		// Sharing a boat with a mob must not grant the advancement.
		assertTrue(GINGLE.create(level, EntitySpawnReason.TRIGGERED).startRiding(other) && one.startRiding(other)); // with a mob
		one.stopRiding();
		// Riding alone doesn't grant it either; the check below confirms the advancement is still
		// not done.
		assertTrue(one.startRiding(boat)); // alone
		assertFalse(one.getAdvancements().getOrStartProgress(chemistry).isDone());
		// Once a second player boards, both riders have to get the advancement.
		assertTrue(two.startRiding(boat) && one.getAdvancements().getOrStartProgress(chemistry).isDone()
				&& two.getAdvancements().getOrStartProgress(chemistry).isDone());
	}

	@Test // job 6
	void hellRatsJoinTheFortressSpawnList() {
		var server = Example.boot().server();
		List<Integer> rats = new ArrayList<>();
		for (ServerLevel level : List.of(server.getLevel(Level.NETHER), server.overworld())) {
			// The same fortress box, from x 0 to 32, is placed in both dimensions. x = 8 lies
			// inside it, while x = 99 lies outside.
			level.structureManager().addFortress(new AABB(0, 48, 0, 32, 80, 32));
			for (int x : new int[] {8, 99}) rats.add(weight(NaturalSpawner.mobsAt(level, level.structureManager(), null, MobCategory.MONSTER,
					new BlockPos(x, 64, 8)), HELL_RATS));
		}
		// Hell rats spawn with weight 2 only inside the Nether fortress. Outside it, and anywhere
		// in the overworld, the weight is 0.
		assertEquals(List.of(2, 0, 0, 0), rats);
	}

	@Test // jobs 21 and 17 (egg)
	void creativeTabsListTheModsItems() {
		Example.boot();
		// Exact equality checks both which items appear in the main tab and their order.
		assertEquals(TAB, items(ModCreativeTabs.MAIN));
		assertTrue(ModCreativeTabs.MAIN.getIconItem().is(ModItems.CALC_HOMEWORK));
		// Of the mod's items, only the beach blob egg appears in the vanilla spawn eggs tab.
		assertEquals(List.of("beach_blob_spawn_egg"), items(CREATIVE_MODE_TAB.getValue(CreativeModeTabs.SPAWN_EGGS.location())));
	}
}
