/*
 * Calls OpenRouterChat.complete against a chat service on loopback port 18787 and waits on the
 * returned future. A request with a key whose user line asks Lobart to follow gets a reply that
 * parses to the FOLLOW action. A request with an empty key fails, and its cause's message carries
 * the HTTP status 401.
 */
package com.dorratra.thomercraft.entity.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import standin.ChatServiceStandIn;

/** Runs against the loopback stand-in; the build sets OPENROUTER_BASE_URL to port 18787. */
class OpenRouterChatTest {
	/**
	 * A system prompt followed by a single user line, the same shape as a conversation's first
	 * request.
	 */
	private static final List<OpenRouterChat.Message> MESSAGES = List.of(
			new OpenRouterChat.Message("system", "You are Lobart."),
			new OpenRouterChat.Message("user", "please follow me"));

	@Test
	void replyCarriesTheAskedAction() throws Exception {
		// Try-with-resources shuts the service down even when an assertion fails.
		try (ChatServiceStandIn service = ChatServiceStandIn.start(18787)) {
			String reply = OpenRouterChat.complete(new LobartChatConfig("test-key", "test/model"), MESSAGES)
					.get(10, TimeUnit.SECONDS);
			assertEquals(LobartReply.Action.FOLLOW, LobartReply.parse(reply).action());
		}
	}

	@Test
	void refusedCallFailsWithItsStatus() throws Exception {
		try (ChatServiceStandIn service = ChatServiceStandIn.start(18787)) {
			// Failure surfaces only through the future, so get wraps it in an ExecutionException,
			// and the status is read from the cause.
			ExecutionException failure = assertThrows(ExecutionException.class,
					() -> OpenRouterChat.complete(new LobartChatConfig("", "test/model"), MESSAGES).get(10, TimeUnit.SECONDS));
			assertTrue(failure.getCause().getMessage().contains("401"), failure.getCause().getMessage());
		}
	}
}
