/*
 * Tests the foods that summon mobs. Andy's cheese brings 20 hell rats around the eater, but only
 * in the overworld. Eating chicken tendies three times in a row summons Dupre seven blocks ahead,
 * facing the eater, with a roar, and no second Dupre comes while one lives nearby. Four kinds of
 * event reset the tendies count: eating other food, leaving and rejoining, dying, and a long
 * pause. Players are joined through a helper that can carry saved data over, as a rejoin does.
 */
package com.dorratra.thomercraft.entity;

import static com.dorratra.thomercraft.item.ConsumablesTest.eat;
import static com.dorratra.thomercraft.item.ConsumablesTest.near;
import static com.dorratra.thomercraft.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

import org.junit.jupiter.api.Test;

import standin.Example;

/** Jobs 5 and 7. */
class SummonersTest {
	private final Example.Game game = Example.boot();
	private final ServerPlayer player = game.player();

	/** A player joins; with saved data, that player comes back. */
	private ServerPlayer join(ServerLevel level, ServerPlayer saved) {
		ServerPlayer player = new ServerPlayer(game.server(), level, "Eater");
		player.snapTo(0.5, 64, 0.5, 0.0F, 0.0F);
		if (saved != null) {
			ValueOutput out = new ValueOutput();
			saved.saveWithoutId(out);
			player.load(new ValueInput(out));
		}
		game.server().getPlayerList().placeNewPlayer(player);
		return player;
	}

	@Test
	void andysCheeseBringsHellRatsOnlyInTheOverworld() {
		eat(game, player, ANDYS_CHEESE);
		List<HellRatsEntity> rats = near(player, HellRatsEntity.class);
		// Twenty rats spawn, each 1 to 5 blocks from the origin by x + z distance, at y 64 and on
		// an air block.
		assertEquals(20, rats.size());
		for (HellRatsEntity rat : rats) {
			BlockPos at = rat.blockPosition();
			int distance = Math.abs(at.getX()) + Math.abs(at.getZ());
			assertTrue(distance > 0 && distance <= 5 && at.getY() == 64 && player.level().getBlockState(at).isAir(), at.toString());
		}
		ServerPlayer visitor = join(game.server().getLevel(Level.NETHER), null);
		eat(game, visitor, ANDYS_CHEESE);
		assertTrue(near(visitor, HellRatsEntity.class).isEmpty());
	}

	@Test
	void threeTendiesSummonDupreAheadOfThePlayer() {
		// The third tendie (index 2) summons Dupre; the last three would make a second one if one
		// were not still alive.
		for (int i = 0; i < 6; i++) {
			eat(game, player, CHICKEN_TENDIES);
			if (i == 2) {
				// Yaw 0 faces +Z: 7 blocks ahead, turned round to face the player.
				DupreEntity dupre = near(player, DupreEntity.class).getFirst();
				assertEquals(List.of(0.5, 64.0, 7.5, 180.0F), List.of(dupre.getX(), dupre.getY(), dupre.getZ(), dupre.getYRot()));
				assertTrue(player.level().playedSounds.contains(SoundEvents.RAVAGER_ROAR));
			}
		}
		assertEquals(1, near(player, DupreEntity.class).size(), "none while one lives within 128 blocks");
	}

	@Test
	void otherFoodLeavingDyingAndAGapRestartTheTendiesCount() {
		// Each reset runs between the second and third tendie of a new player. Two more tendies
		// afterward would give three in a row only if the reset failed.
		List<UnaryOperator<ServerPlayer>> resets = List.of(
				p -> { eat(game, p, WATER_PIE); return p; },
				p -> { game.server().getPlayerList().remove(p); return join(game.server().overworld(), p); },
				p -> { p.hurt(p.damageSources().generic(), 100.0F); p.setHealth(20.0F); return p; },
				// The third tendie then ends 1201 ticks after the second.
				p -> { game.tick(1201 - 32); return p; });
		ServerPlayer player = null;
		for (UnaryOperator<ServerPlayer> reset : resets) {
			// Each round uses a new player, so one reset's count cannot leak into the next.
			player = join(game.server().overworld(), null);
			eat(game, player, CHICKEN_TENDIES);
			eat(game, player, CHICKEN_TENDIES);
			player = reset.apply(player);
			eat(game, player, CHICKEN_TENDIES);
			eat(game, player, CHICKEN_TENDIES);
			assertTrue(near(player, DupreEntity.class).isEmpty());
		}
		// After the gap the count restarted at 1.
		eat(game, player, CHICKEN_TENDIES);
		// This is the third tendie since the gap, so it summons Dupre.
		assertEquals(1, near(player, DupreEntity.class).size());
	}
}
