/*
 * Tests the gingle swarm event and the command that starts it. The scheduled swarm brings 60
 * gingles to the overworld at sunset on day seven and shows an overlay message. The day it came is
 * saved as a level attachment, so a restarted game that loads the saved data does not bring it
 * again. The swarm leaves 12,000 ticks later. The command needs operator permission, the overworld
 * and a difficulty other than peaceful. It returns the number spawned, or 0 with a reason message.
 */
package com.dorratra.thomercraft.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import standin.Example;

class GingleSwarmTest {
	/**
	 * 7 × 24,000 + 12,000 = 180,000 ticks, which is the sunset of day seven counted from day zero.
	 */
	private static final long SUNSET_DAY_7 = 7 * 24_000 + 12_000;

	private static int gingles(ServerLevel level) {
		// The box is 200 blocks wide and spans the full build height around the origin.
		return level.getEntitiesOfClass(GingleEntity.class, new AABB(-100, -64, -100, 100, 320, 100)).size();
	}

	private static String last(ServerPlayer player) {
		return player.receivedMessages.getLast().getString();
	}

	@Test
	void comesOnceOnDaySevenAtSunsetAndLeaves() {
		Example.Game game = Example.boot();
		ServerLevel level = game.server().overworld();
		// Starting two ticks early shows that the swarm arrives on the sunset tick itself and not
		// before.
		level.setDayTime(SUNSET_DAY_7 - 2);
		game.tick(1);
		assertEquals(0, gingles(level));
		game.tick(1);
		assertEquals(60, gingles(level));
		assertEquals(Component.translatable("event.thomercraft.gingle_swarm").getString(),
				game.player().overlayMessage.getString());
		// The level's saved data holds the day of the last swarm.
		JsonObject saved = level.saveData();

		Example.Game restarted = Example.boot();
		ServerLevel again = restarted.server().overworld();
		// The attachment is registered under the same id with a long codec, so the saved day reads
		// back.
		again.loadData(saved, List.of(new AttachmentType<>(
				Identifier.fromNamespaceAndPath("thomercraft", "last_gingle_swarm_day"), Codec.LONG)));
		// Five ticks past the sunset with the day already recorded must spawn nothing.
		restarted.tick(5);
		assertEquals(0, gingles(again));

		// After 1 + 11,999 = 12,000 ticks from arrival at 180,000, day time is 192,000, the start
		// of day eight, and the gingles are gone.
		game.tick(11_999);
		assertEquals(60, gingles(level));
		game.tick(1);
		assertEquals(0, gingles(level));
	}

	@Test
	void commandNeedsAnOperatorTheOverworldAndNoPeace() {
		Example.Game game = Example.boot();
		ServerPlayer player = game.player();
		ServerLevel level = player.level();
		// Level 0 is refused: the command returns 0 and spawns nothing.
		player.setPermissionLevel(0);
		assertEquals(0, player.runCommand("/gingle_swarm"));
		assertEquals(0, gingles(level));

		// Level 4 is full operator permission.
		player.setPermissionLevel(4);
		int count = player.runCommand("/gingle_swarm");
		assertEquals(60, count);
		assertEquals(60, gingles(level));
		assertEquals(Component.translatable("commands.thomercraft.gingle_swarm.success", 60).getString(), last(player));

		ServerLevel nether = game.server().getLevel(Level.NETHER);
		ServerPlayer visitor = new ServerPlayer(game.server(), nether, "Visitor");
		visitor.setPermissionLevel(4);
		visitor.snapTo(0.5, 64, 0.5, 0, 0);
		game.server().getPlayerList().placeNewPlayer(visitor);
		assertEquals(0, visitor.runCommand("/gingle_swarm"));
		assertEquals(Component.translatable("commands.thomercraft.gingle_swarm.overworld").getString(), last(visitor));
		assertEquals(0, gingles(nether));

		game.server().setDifficulty(Difficulty.PEACEFUL);
		assertEquals(0, player.runCommand("/gingle_swarm"));
		assertEquals(Component.translatable("commands.thomercraft.gingle_swarm.peaceful").getString(), last(player));
		// One tick confirms that the refused command left nothing to spawn later.
		game.tick(1);
		assertEquals(0, gingles(level));
	}
}
