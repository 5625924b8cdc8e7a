package com.dorratra.thomercraft.entity.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Sends one chat completion request to OpenRouter. The base URL comes from the
 * {@code OPENROUTER_BASE_URL} environment variable, so a run can point it elsewhere.
 */
public final class OpenRouterChat {

	private static final String DEFAULT_BASE_URL = "https://openrouter.ai/api/v1";
	private static final Duration TIMEOUT = Duration.ofSeconds(20);
	private static final Gson GSON = new Gson();
	private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();

	/** One chat turn; role is {@code system}, {@code user} or {@code assistant}. */
	public record Message(String role, String content) {
	}

	private OpenRouterChat() {
	}

	/** Completes with the first choice's message content, or exceptionally on any failure. */
	public static CompletableFuture<String> complete(LobartChatConfig config, List<Message> messages) {
		String base = System.getenv("OPENROUTER_BASE_URL");
		if (base == null || base.isBlank()) {
			base = DEFAULT_BASE_URL;
		}
		String body = GSON.toJson(Map.of("model", config.model(), "messages", messages));
		HttpRequest request;
		try {
			request = HttpRequest.newBuilder(URI.create(base.replaceAll("/+$", "") + "/chat/completions"))
					.timeout(TIMEOUT)
					.header("Authorization", "Bearer " + config.apiKey())
					.header("Content-Type", "application/json")
					.POST(HttpRequest.BodyPublishers.ofString(body))
					.build();
		} catch (IllegalArgumentException e) {
			return CompletableFuture.failedFuture(e);
		}
		return CLIENT.sendAsync(request, HttpResponse.BodyHandlers.ofString()).thenApply(OpenRouterChat::content);
	}

	private static String content(HttpResponse<String> response) {
		String body = response.body();
		if (response.statusCode() / 100 != 2) {
			String excerpt = body.length() > 200 ? body.substring(0, 200) + "..." : body;
			throw new IllegalStateException("OpenRouter answered " + response.statusCode() + ": " + excerpt.strip());
		}
		try {
			JsonObject json = JsonParser.parseString(body).getAsJsonObject();
			return json.getAsJsonArray("choices").get(0).getAsJsonObject()
					.getAsJsonObject("message").get("content").getAsString();
		} catch (RuntimeException e) {
			// No cause attached, so the chat notice shows this line rather than the parser's.
			throw new IllegalStateException("OpenRouter sent a malformed reply: " + e.getMessage());
		}
	}
}
