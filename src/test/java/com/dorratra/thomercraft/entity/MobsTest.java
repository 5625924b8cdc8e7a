/*
 * Tests the mod's mobs in one booted game per test. Hell rats hunt players. A hurt beach blob
 * stands up, stays angry across a save and load, and slams its attacker. A gingle hits back and
 * then calms down. Natural spawning follows biome and time of day. Lobart carries out the movement
 * actions it is given. Mobs are placed on one line along x, and damage is read from the player's
 * health, which starts at 20.
 */
package com.dorratra.thomercraft.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.dorratra.thomercraft.entity.chat.LobartReply.Action;
import com.dorratra.thomercraft.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import standin.Example;

class MobsTest {
	private Example.Game game = Example.boot();
	private ServerPlayer player = game.player();
	private ServerLevel level = player.level();

	/**
	 * The mob is placed at the given x, at y 64 and z 0.5; two ticks let it join the level.
	 */
	private <T extends Mob> T spawn(EntityType<T> type, double x) {
		T mob = type.create(level, EntitySpawnReason.TRIGGERED);
		mob.snapTo(x, 64, 0.5, 0, 0);
		level.addFreshEntity(mob);
		game.tick(2);
		return mob;
	}

	private static AABB around(BlockPos pos) {
		// The box covers two blocks on each side of the position and y 60 to 70, which catches a
		// spawn that lands nearby.
		return new AABB(pos.getX() - 2, 60, pos.getZ() - 2, pos.getX() + 3, 70, pos.getZ() + 3);
	}

	private void tickUntilHurt(int max) {
		// Stops at the first tick on which the player has lost health, so the damage read next is
		// a single hit.
		for (int i = 0; i < max && player.getHealth() == 20; i++) game.tick(1);
	}

	@Test
	void hellRatsHuntPlayers() {
		HellRatsEntity rat = spawn(ModEntities.HELL_RATS, 4.5);
		assertInstanceOf(Monster.class, rat);
		assertEquals(8, rat.getMaxHealth());
		tickUntilHurt(100);
		assertSame(player, rat.getTarget());
		// A rat bite takes 2 health.
		assertEquals(18, player.getHealth());
		game.tick(80);
		assertTrue(level.playedSounds.contains(ModSounds.HELL_RATS_AMBIENT));
	}

	@Test
	void hurtBeachBlobStandsUpAndSlamsItsAttacker() {
		BeachBlobEntity blob = spawn(ModEntities.BEACH_BLOB, 6.5);
		// A thousand blocks away is still not far enough for the blob to despawn.
		assertFalse(blob.removeWhenFarAway(1000));
		blob.setSitting(true);
		blob.hurt(level.damageSources().playerAttack(player), 1);
		// Anger must last between 400 and 780 ticks from now.
		long anger = blob.getPersistentAngerEndTime() - level.getGameTime();
		assertTrue(anger >= 400 && anger <= 780, "anger " + anger);
		assertFalse(blob.isSitting());

		blob.setSitting(true);
		// A save and load into a fresh blob must keep both the sitting flag and the anger at this
		// player.
		ValueOutput out = new ValueOutput();
		blob.saveWithoutId(out);
		BeachBlobEntity copy = ModEntities.BEACH_BLOB.create(level, EntitySpawnReason.TRIGGERED);
		copy.load(new ValueInput(out));
		assertTrue(copy.isSitting());
		assertTrue(copy.isAngryAt(player, level));

		tickUntilHurt(200);
		// The slam deals 8 damage, from 20 down to 12.
		assertEquals(12, player.getHealth());
		assertFalse(blob.isSitting());
		assertEquals(0.5F, blob.slamProgress(0), "hit lands at the top of the hop");
		// The anger has ended within 800 ticks.
		game.tick(800);
		assertFalse(blob.isAngry());
	}

	@Test
	void gingleHitsBackTwiceThenCalms() {
		GingleEntity gingle = spawn(ModEntities.GINGLE, 3.5);
		gingle.hurt(level.damageSources().playerAttack(player), 1);
		game.tick(100);
		// After hitting back the gingle has taken 14 health in all, and by then it has no target.
		assertEquals(6, player.getHealth());
		assertNull(gingle.getTarget());
		assertFalse(gingle.isAggressive());
	}

	@Test
	void naturalSpawnsFollowBiomeAndLight() {
		BlockPos beach = new BlockPos(40, 64, 0);
		level.setBiome(beach, Biomes.BEACH);
		// Day time 14,000 is night, when no beach creatures spawn.
		level.setDayTime(14_000);
		assertEquals(0, NaturalSpawner.spawnCategoryForPosition(MobCategory.CREATURE, level, beach));
		level.setDayTime(1_000);
		int blobs = NaturalSpawner.spawnCategoryForPosition(MobCategory.CREATURE, level, beach);
		assertTrue(blobs > 0);
		assertEquals(blobs, level.getEntitiesOfClass(BeachBlobEntity.class, around(beach)).size());
		int x = 60;
		for (var biome : java.util.List.of(Biomes.PLAINS, Biomes.SUNFLOWER_PLAINS, Biomes.MEADOW, Biomes.FLOWER_FOREST,
				Biomes.DESERT)) {
			// The biomes are tested at x 80, 100, 120, 140 and 160, far enough apart that their
			// boxes do not overlap.
			BlockPos pos = new BlockPos(x += 20, 64, 0);
			level.setBiome(pos, biome);
			NaturalSpawner.spawnCategoryForPosition(MobCategory.CREATURE, level, pos);
			// Each grassy biome gets exactly one gingle, and the desert gets none.
			assertEquals(biome == Biomes.DESERT ? 0 : 1,
					level.getEntitiesOfClass(GingleEntity.class, around(pos)).size(), biome.toString());
		}
		// A wide count equal to the beach count shows that no blob spawned in the other biomes.
		assertEquals(blobs, level.getEntitiesOfClass(BeachBlobEntity.class, new AABB(-200, 0, -200, 200, 200, 200)).size());
	}

	@Test
	void lobartMovesAsTold() {
		LobartEntity lobart = spawn(ModEntities.LOBART, 10.5);
		lobart.perform(Action.FOLLOW, player);
		game.tick(100);
		assertTrue(lobart.distanceTo(player) < 3);
		player.snapTo(0.5, 64, -15.5, 0, 0);
		lobart.perform(Action.COME, player);
		game.tick(20);
		lobart.perform(Action.STAY, player);
		game.tick(10);
		double x = lobart.getX(), z = lobart.getZ();
		game.tick(300);
		// A squared drift under 0.01 means Lobart has stayed within 0.1 block, even though STAY
		// was given while it was walking toward a player 15 blocks off.
		assertTrue(lobart.distanceToSqr(x, 64, z) < 0.01, "stops mid-walk");
		assertTrue(lobart.distanceTo(player) > 5);
		lobart.perform(Action.COME, player);
		game.tick(150);
		assertTrue(lobart.distanceTo(player) < 2);
		lobart.perform(Action.JUMP, player);
		game.tick(2);
		// Two ticks after JUMP, Lobart is more than 0.3 above the ground it stood on.
		assertTrue(lobart.getY() > 64.3);
		lobart.perform(Action.WANDER, player);
		double wx = lobart.getX(), wz = lobart.getZ();
		// Waits up to 3000 ticks for a wander of 2 blocks, a squared distance of 4.
		for (int i = 0; i < 3000 && lobart.distanceToSqr(wx, 64, wz) < 4; i++) game.tick(1);
		assertTrue(lobart.distanceToSqr(wx, 64, wz) >= 4);
	}
}
