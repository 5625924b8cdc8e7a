package com.dorratra.thomercraft.entity.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.Locale;

/**
 * One reply from the model: the line Lobart says and the action he takes.
 *
 * <p>The system prompt asks for {@code {"say": ..., "action": ...}}. Anything else still parses:
 * plain text is said as it is, and a missing or unknown action is {@link Action#NONE}.
 */
public record LobartReply(String say, Action action) {

	public enum Action { NONE, FOLLOW, STAY, WANDER, COME, JUMP }

	public static LobartReply parse(String reply) {
		String text = reply == null ? "" : reply.strip();
		// Models sometimes wrap the object in code fences or a sentence, so the first {...} is read.
		int start = text.indexOf('{');
		if (start >= 0) {
			try {
				// Reading one value from the reader stops at the end of the first object.
				JsonObject object = JsonParser.parseReader(new JsonReader(new StringReader(text.substring(start))))
						.getAsJsonObject();
				return new LobartReply(string(object.get("say")), action(string(object.get("action"))));
			} catch (RuntimeException e) {
				// Not a JSON object after all: fall through and say the text.
			}
		}
		return new LobartReply(text, Action.NONE);
	}

	private static String string(JsonElement element) {
		return element != null && element.isJsonPrimitive() ? element.getAsString().strip() : "";
	}

	private static Action action(String name) {
		try {
			return Action.valueOf(name.toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException e) {
			return Action.NONE;
		}
	}
}
