package com.dorratra.thomercraft.entity.chat;

import com.dorratra.thomercraft.Thomercraft;
import com.dorratra.thomercraft.entity.LobartEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Manages "typing into the air at Lobart" conversations.
 *
 * <p>A conversation is armed by {@link #toggle}, then lasts until the player
 * toggles it off. While it's active, every chat line from that player is intercepted
 * ({@link ServerMessageEvents#ALLOW_CHAT_MESSAGE}) — it never reaches other players — and sent to
 * OpenRouter with a rolling history. The model replies in JSON {@code {say, action}} (see
 * {@link LobartReply}); Lobart speaks the line and performs the action.
 */
public final class LobartConversations {

	/** How far (blocks) a player can be from Lobart for the conversation to stick. */
	private static final double RANGE = 16.0;

	/** Rolling history cap, in messages ({@code user}/{@code assistant} turns). */
	private static final int MAX_HISTORY = 16;

	private static final String SYSTEM_PROMPT = """
			You are Lobart, a small round white smiley blob wearing a purple beanie that says GENAI. You live in a Minecraft world and are cheerful, a little goofy, and kind. You are talking with the player %s. Keep every reply short: one to three sentences, plain text, no emoji.
			Reply ONLY with a JSON object of the form {"say": "<what you say>", "action": "<action>"}.
			The action is one of: none, follow (follow the player around), stay (stop and stay put), wander (walk around freely), come (walk over to the player), jump (do a little hop).
			Pick an action other than none only when the player asks you to do something, or a hop fits the moment.""";

	/**
	 * Keyed by player UUID, so each player has at most one conversation at a time. Async replies
	 * are handed back to the server thread before they touch this map or a Conversation.
	 */
	private static final Map<UUID, Conversation> ACTIVE = new HashMap<>();

	/** One open conversation: which Lobart, the turn history, and whether a request is in flight. */
	private static final class Conversation {
		final LobartEntity lobart;
		final LobartChatConfig config;
		final List<OpenRouterChat.Message> history = new ArrayList<>();
		boolean thinking;

		Conversation(LobartEntity lobart, LobartChatConfig config) {
			this.lobart = lobart;
			this.config = config;
		}
	}

	private LobartConversations() {
	}

	/** Wire the chat interception and cleanup. */
	public static void register() {
		// The event's true means "let it broadcast", so a line handled here is negated to block
		// it.
		ServerMessageEvents.ALLOW_CHAT_MESSAGE.register((message, sender, params) -> !handleChat(message, sender));

		// Drops the player's conversation on disconnect so no entry outlives its player.
		ServerPlayConnectionEvents.DISCONNECT.register(
				(handler, server) -> ACTIVE.remove(handler.getPlayer().getUUID()));
	}

	/**
	 * Right-click toggle: start talking to {@code lobart}, or — if the player is already talking to it —
	 * stop.
	 */
	public static void toggle(ServerPlayer player, LobartEntity lobart) {
		Conversation current = ACTIVE.get(player.getUUID());
		// Compares by identity. Right-clicking a different Lobart falls through and replaces the
		// current conversation.
		if (current != null && current.lobart == lobart) {
			ACTIVE.remove(player.getUUID());
			player.sendSystemMessage(notice("You stop talking to Lobart."));
			return;
		}
		// The config is read again for each new conversation. The conversation keeps that
		// snapshot, so later edits apply on the next toggle.
		LobartChatConfig config = LobartChatConfig.load();
		if (!config.hasKey()) {
			player.sendSystemMessage(notice(
					"Lobart smiles at you but can't think yet. Add an OpenRouter API key "
					+ "to config/thomercraft/lobart_chat.json and right-click again."));
			return;
		}
		ACTIVE.put(player.getUUID(), new Conversation(lobart, config));
		player.sendSystemMessage(notice("Lobart is listening. Type in chat to talk to it; right-click it again to stop."));
	}

	/** Returns true to swallow the chat line (a conversation is active); false to let it broadcast. */
	private static boolean handleChat(PlayerChatMessage message, ServerPlayer sender) {
		Conversation conversation = ACTIVE.get(sender.getUUID());
		if (conversation == null) {
			return false;
		}
		LobartEntity lobart = conversation.lobart;
		// A dead, unloaded-dimension or out-of-range Lobart ends the conversation. Returning false
		// lets this line go to normal chat.
		if (!lobart.isAlive() || lobart.level() != sender.level() || sender.distanceTo(lobart) > RANGE) {
			ACTIVE.remove(sender.getUUID());
			sender.sendSystemMessage(notice("You're too far from Lobart, so it stopped listening."));
			return false;
		}

		String text = message.signedContent();
		// Keep the exchange visible to nearby players, without it leaking to the whole server.
		tellNearby(lobart, Component.literal("<" + sender.getName().getString() + " \u2192 Lobart> " + text)
				.withStyle(ChatFormatting.GRAY));

		// While a request is in flight, the line is still shown nearby but swallowed. It is not
		// added to history or sent.
		if (conversation.thinking) {
			sender.sendSystemMessage(notice("Lobart is still thinking..."));
			return true;
		}

		conversation.history.add(new OpenRouterChat.Message("user", text));
		// Oldest first. With 16 stored and a new user line there are 17, so one is dropped.
		while (conversation.history.size() > MAX_HISTORY) {
			conversation.history.remove(0);
		}

		List<OpenRouterChat.Message> request = new ArrayList<>();
		// The system prompt is rebuilt per request and never stored in history, so trimming can't
		// drop it.
		request.add(new OpenRouterChat.Message("system", SYSTEM_PROMPT.formatted(sender.getName().getString())));
		request.addAll(conversation.history);

		// Cleared on the server thread in both outcomes below, so a failed call never leaves the
		// conversation stuck.
		conversation.thinking = true;
		ServerLevel level = sender.level();
		OpenRouterChat.complete(conversation.config, request).whenComplete((reply, error) -> level.getServer().execute(() -> {
			conversation.thinking = false;
			if (error != null) {
				Thomercraft.LOGGER.warn("Lobart could not reach OpenRouter", error);
				// Removes the user line added above. New lines are not added while thinking, so it
				// is still the last entry.
				conversation.history.remove(conversation.history.size() - 1);
				tellNearby(lobart, notice("Lobart squishes in confusion. (It couldn't think: "
						+ rootMessage(error) + ")"));
				return;
			}
			// Recorded before the alive check so the history keeps the turn even if Lobart is
			// gone.
			conversation.history.add(new OpenRouterChat.Message("assistant", reply));
			if (!lobart.isAlive()) {
				return;
			}
			LobartReply parsed = LobartReply.parse(reply);
			lobart.perform(parsed.action(), sender);
			if (!parsed.say().isEmpty()) {
				tellNearby(lobart, Component.literal("<Lobart> " + parsed.say()).withStyle(ChatFormatting.LIGHT_PURPLE));
			}
		}));
		return true;
	}

	private static void tellNearby(LobartEntity lobart, Component message) {
		if (!(lobart.level() instanceof ServerLevel level)) {
			return;
		}
		for (ServerPlayer player : level.players()) {
			// Only players in Lobart's own level are checked, within the same 16-block RANGE that
			// keeps a conversation alive.
			if (player.distanceTo(lobart) <= RANGE) {
				player.sendSystemMessage(message);
			}
		}
	}

	private static Component notice(String text) {
		return Component.literal(text).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
	}

	/** The deepest cause's message — keeps the chat line to one friendly line instead of a stack-flavoured wall. */
	private static String rootMessage(Throwable error) {
		Throwable root = error;
		while (root.getCause() != null) {
			root = root.getCause();
		}
		// Falls back to the class name when the deepest cause has no message.
		return root.getMessage() != null ? root.getMessage() : root.getClass().getSimpleName();
	}
}
