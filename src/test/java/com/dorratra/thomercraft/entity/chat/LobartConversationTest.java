/*
 * Tests talking to Lobart through in-game chat, with a chat service on the loopback port 18787
 * that echoes user lines. Each test deletes the chat config before and after, so the first
 * interaction finds no API key and writes the file. Interacting opens or closes a conversation.
 * While one is open, the player's chat goes to Lobart, and nearby players see it marked as
 * addressed to Lobart. Replies come from an HTTP thread and reach players on a later server tick,
 * so the tests tick and wait. The tests also cover service failure and restart, the capped history
 * sent to the service, lines said while Lobart is still thinking, and the range limit.
 */
package com.dorratra.thomercraft.entity.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorratra.thomercraft.entity.LobartEntity;
import com.dorratra.thomercraft.entity.ModEntities;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ChatServiceStandIn;
import standin.Example;

/** Job 16 against the loopback chat-service stand-in (the build points OPENROUTER_BASE_URL at port 18787). */
class LobartConversationTest {
	/**
	 * One block above ground level, so that Lobart and the players stand on the ground.
	 */
	private static final int Y = Level.GROUND_Y + 1;
	private ChatServiceStandIn service;
	private Example.Game game;
	private ServerPlayer player;
	private LobartEntity lobart;

	@BeforeEach
	void boot() throws Exception {
		Files.deleteIfExists(LobartChatConfig.path());
		// The service must be up before the game boots and the first request is sent.
		service = ChatServiceStandIn.start(18787);
		game = Example.boot();
		player = game.player();
		lobart = ModEntities.LOBART.create(player.level(), EntitySpawnReason.TRIGGERED);
		lobart.snapTo(6.5, Y, 0.5, 0.0F, 0.0F);
		player.level().addFreshEntity(lobart);
	}

	@AfterEach
	void close() throws Exception {
		service.close();
		Files.deleteIfExists(LobartChatConfig.path());
	}

	@Test
	void talkToLobart() throws Exception {
		// A second nearby player shows what others hear of the conversation.
		ServerPlayer two = new ServerPlayer(game.server(), player.level(), "Two");
		two.snapTo(2.5, Y, 2.5, 0.0F, 0.0F);
		game.server().getPlayerList().placeNewPlayer(two);

		player.interactOn(lobart, InteractionHand.MAIN_HAND);
		assertTrue(heard(player, "Lobart smiles at you but can't think yet."));
		// The first interaction without a key writes the config file.
		assertTrue(Files.exists(LobartChatConfig.path()));
		writeKey();
		player.interactOn(lobart, InteractionHand.MAIN_HAND);
		assertTrue(heard(player, "Lobart is listening."));

		player.chat("please follow me");
		// Once the conversation is open, the player's chat is not shown to others as plain chat.
		assertFalse(heard(two, "<Player> please follow me"));
		assertTrue(heard(two, "<Player \u2192 Lobart> please follow me"));
		await(two, "<Lobart> Okay, I'll follow you!");
		// The player is moved 8 blocks away, so the follow action has to close the distance.
		player.snapTo(lobart.getX() + 8, Y, lobart.getZ(), 0.0F, 0.0F);
		game.tick(60);
		assertTrue(lobart.distanceTo(player) < 3.5, "Lobart follows, " + lobart.distanceTo(player) + " blocks away");

		// Interacting again ends the conversation, and chat goes back to plain messages.
		player.interactOn(lobart, InteractionHand.MAIN_HAND);
		assertTrue(heard(player, "You stop talking to Lobart."));
		player.chat("bye");
		assertTrue(heard(two, "<Player> bye"));

		// The service is down: the failure is told nearby and the conversation goes on.
		player.interactOn(lobart, InteractionHand.MAIN_HAND);
		// Closing the service mid-conversation makes the next request fail.
		service.close();
		player.chat("are you there?");
		await(two, "Lobart squishes in confusion.");
		// Restarting on the same port lets the still-open conversation reach the service again.
		service = ChatServiceStandIn.start(18787);
		player.chat("hello again");
		await(two, "<Lobart> You said: hello again");
	}

	@Test
	void historyThinkingAndRange() throws Exception {
		writeKey();
		player.interactOn(lobart, InteractionHand.MAIN_HAND);
		player.chat("line 0.");
		// Sent before the first reply arrives, this line is refused with a thinking message.
		player.chat("line 1.");
		assertTrue(heard(player, "Lobart is still thinking..."));
		await(player, "<Lobart> You said: line 0.");
		// The first request holds the system prompt and one user line, 2 messages in all. Each
		// later round adds the previous reply and a new line, so the counts run 2, 4, … 16. Then
		// the history is capped at 16 plus the system prompt, which gives 17.
		List<Integer> sent = new ArrayList<>(List.of(service.lastMessageCount()));
		for (int i = 2; i <= 10; i++) {
			player.chat("line " + i + ".");
			await(player, "<Lobart> You said: line " + i + ".");
			sent.add(service.lastMessageCount());
		}
		// The line said while thinking was never sent nor kept; then 16 kept plus the system prompt.
		assertFalse(heard(player, "<Lobart> You said: line 1."));
		assertEquals(List.of(2, 4, 6, 8, 10, 12, 14, 16, 17, 17), sent);

		// Seventeen blocks away is out of range; the line is sent as ordinary chat instead.
		player.snapTo(lobart.getX() + 17, Y, lobart.getZ(), 0.0F, 0.0F);
		player.chat("still there?");
		assertTrue(heard(player, "You're too far from Lobart"));
		assertTrue(heard(player, "<Player> still there?"));
	}

	private static void writeKey() throws Exception {
		Files.createDirectories(LobartChatConfig.path().getParent());
		// The config file holds the API key and model as JSON.
		Files.writeString(LobartChatConfig.path(), "{\"api_key\": \"test-key\", \"model\": \"test/model\"}");
	}

	/** Ticks the server until the reply handed over from the HTTP thread reaches the player (at most ~5 s). */
	private void await(ServerPlayer who, String start) throws InterruptedException {
		// Up to 250 rounds of one tick and 20 ms sleep; the tick is what delivers a reply that has
		// arrived.
		for (int i = 0; i < 250 && !heard(who, start); i++) {
			game.tick(1);
			Thread.sleep(20);
		}
		assertTrue(heard(who, start), "no \"" + start + "\" in " + who.receivedMessages);
	}

	private static boolean heard(ServerPlayer who, String start) {
		// Matches by prefix, so a reply only needs to start with the expected text.
		return who.receivedMessages.stream().anyMatch(message -> message.getString().startsWith(start));
	}
}
