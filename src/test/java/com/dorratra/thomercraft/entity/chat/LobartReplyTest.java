/*
 * Checks that LobartReply.parse accepts a JSON object with say and action fields, matching the
 * action regardless of case, even inside a fenced json code block. An unknown action becomes NONE.
 * Text that is not JSON becomes the whole say with its outer spaces trimmed and no action. A
 * missing say becomes an empty string.
 */
package com.dorratra.thomercraft.entity.chat;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorratra.thomercraft.entity.chat.LobartReply.Action;

import org.junit.jupiter.api.Test;

class LobartReplyTest {
	@Test
	void parsesWhatTheModelSends() {
		assertAll(
				() -> assertEquals(new LobartReply("On my way!", Action.COME),
						LobartReply.parse("{\"say\": \"On my way!\", \"action\": \"come\"}")),
				() -> assertEquals(new LobartReply("Sure.", Action.JUMP),
						LobartReply.parse("```json\n{\"say\": \"Sure.\", \"action\": \"JUMP\"}\n```")),
				() -> assertEquals(new LobartReply("Hmm.", Action.NONE),
						LobartReply.parse("{\"say\": \"Hmm.\", \"action\": \"dance\"}")),
				() -> assertEquals(new LobartReply("Hello there!", Action.NONE), LobartReply.parse(" Hello there! ")),
				() -> assertEquals(new LobartReply("", Action.STAY), LobartReply.parse("{\"action\": \"stay\"}")));
	}
}
