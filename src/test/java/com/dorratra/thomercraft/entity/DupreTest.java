/*
 * Plays a full fight against the Dupre boss with two players in one booted game, and then checks
 * static helper rules on their own. The fight checks several things in turn: the boss bar shows
 * the nearby player, a charge is followed by a stomp, and the landing's shockwave reaches the
 * second player. Dupre also pulls in a chicken nugget and eats it to heal and speed up, and on
 * death it drops tendies and clears its bar. The second test calls the range, contact and velocity
 * helpers of the rush and vacuum goals directly.
 */
package com.dorratra.thomercraft.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.dorratra.thomercraft.item.ModItems;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.Example;

class DupreTest {
	@Test
	void bossFight() throws Exception {
		Example.Game game = Example.boot();
		ServerPlayer one = game.player();
		ServerLevel level = one.level();
		// A second player standing well away from Dupre shows how far the shockwave reaches.
		ServerPlayer two = new ServerPlayer(game.server(), level, "Two");
		two.snapTo(0.5, 64, -11.5, 0, 0);
		game.server().getPlayerList().placeNewPlayer(two);
		DupreEntity dupre = ModEntities.DUPRE.create(level, EntitySpawnReason.TRIGGERED);
		dupre.snapTo(10.5, 64, 0.5, 0, 0);
		level.addFreshEntity(dupre);
		// Two ticks let Dupre join the level and start tracking players for its bar.
		game.tick(2);
		// The boss bar is a private field, so it is read by reflection.
		Field field = DupreEntity.class.getDeclaredField("bossEvent");
		field.setAccessible(true);
		ServerBossEvent bar = (ServerBossEvent) field.get(dupre);
		assertTrue(bar.getPlayers().contains(one));

		// A first player hit starts the fight; the health reading after it is the baseline for the
		// later checks.
		dupre.hurt(level.damageSources().playerAttack(one), 20);
		float health = dupre.getHealth();
		List<Float> hits = new ArrayList<>();
		float lean = 0;
		// The loop stops after 400 ticks, or once both a 10-damage hit and a 12-damage hit have
		// been seen.
		for (int i = 0; i < 400 && !(hits.contains(10F) && hits.contains(12F)); i++) {
			// Health is reset to full every tick, so each drop below 20 is exactly one hit's
			// damage.
			one.setHealth(20);
			game.tick(1);
			// The lean is tracked only until the first hit, and its peak must reach 18.
			if (hits.isEmpty()) lean = Math.max(lean, dupre.kitchenRushLean());
			if (one.getHealth() < 20) hits.add(20 - one.getHealth());
		}
		assertEquals(18F, lean);
		assertEquals(10F, hits.get(0), "the rush hits first");
		assertTrue(hits.contains(12F), "stomp");
		assertEquals(6F, two.getHealth(), "ring shockwave 12 blocks out");
		assertEquals(health, dupre.getHealth(), "no fall damage from the slam");

		// The nugget lies 30 blocks along x from Dupre, which tests how far the vacuum pulls.
		ItemEntity nugget = new ItemEntity(level, 40.5, 64, 0.5, new ItemStack(ModItems.CHICKEN_NUGGET));
		level.addFreshEntity(nugget);
		for (int i = 0; i < 300 && !nugget.isRemoved(); i++) game.tick(1);
		assertTrue(nugget.isRemoved());
		assertEquals(health + 6, dupre.getHealth());
		// Amplifier 1 is the second level of Speed.
		assertEquals(1, dupre.getEffect(MobEffects.SPEED).getAmplifier());

		dupre.hurt(level.damageSources().playerAttack(one), 500);
		game.tick(1);
		// Dupre drops three tendies in all, counted across every stack near the arena.
		assertEquals(3, level.getEntitiesOfClass(ItemEntity.class, new AABB(-100, 0, -100, 100, 200, 100),
				item -> item.getItem().is(ModItems.CHICKEN_TENDIES)).stream().mapToInt(item -> item.getItem().getCount()).sum());
		assertFalse(bar.getPlayers().contains(one));
	}

	@Test
	void chargeAndPullRules() {
		AABB body = new AABB(0, 0, 0, 1, 1, 1);
		assertAll(
				() -> assertFalse(KitchenRushGoal.inChargeRange(5.9 * 5.9)),
				() -> assertTrue(KitchenRushGoal.inChargeRange(36) && KitchenRushGoal.inChargeRange(196)),
				() -> assertFalse(KitchenRushGoal.inChargeRange(14.1 * 14.1)),
				() -> assertSame(Vec3.ZERO, KitchenRushGoal.dashVector(0, 0)),
				() -> assertTrue(KitchenRushGoal.contacts(body, body.move(1.3, 0, 0))),
				() -> assertFalse(KitchenRushGoal.contacts(body, body.move(1.4, 0, 0))),
				() -> assertEquals(0.42, NuggetVacuumGoal.pullVelocity(3, 0, 4, true).y),
				() -> assertSame(Vec3.ZERO, NuggetVacuumGoal.pullVelocity(0, 0, 0, true)));
	}
}
