// Stand-in for the OpenRouter chat completions service, on loopback: answers from the last user line.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST .../chat/completions with a Bearer key answers a chat completion whose content is
 * {@code {"say": ..., "action": ...}}: the action is the first of follow, stay, wander, come or
 * jump named in the last user line, else none. Run main and set OPENROUTER_BASE_URL to what it prints.
 */
public final class ChatServiceStandIn implements AutoCloseable {
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	/**
	 * No model runs here, only this match, and it needs just a word start: "following" gives
	 * follow, "jumped" gives jump, and in "stay, then come" stay wins because it appears first.
	 */
	private static final Pattern ACTION = Pattern.compile("\\b(follow|stay|wander|come|jump)", Pattern.CASE_INSENSITIVE);
	private static final Map<String, String> SAY = Map.of(
			"follow", "Okay, I'll follow you!",
			"stay", "Okay, I'll stay right here.",
			"wander", "Okay, I'll wander around.",
			"come", "Coming over!",
			"jump", "Hop!");

	private final HttpServer server;
	/** How many messages the last chat completion request held. */
	private volatile int lastMessageCount;

	private ChatServiceStandIn(HttpServer server) {
		this.server = server;
	}

	/** Starts the service on 127.0.0.1; port 0 picks a free one. */
	public static ChatServiceStandIn start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ChatServiceStandIn service = new ChatServiceStandIn(server);
		server.createContext("/", service::handle);
		server.start();
		return service;
	}

	/** The value for OPENROUTER_BASE_URL. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1";
	}

	public int lastMessageCount() {
		return lastMessageCount;
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			if (!exchange.getRequestURI().getPath().endsWith("/chat/completions")) {
				send(exchange, 404, error("No such endpoint"));
				return;
			}
			if (!"POST".equals(exchange.getRequestMethod())) {
				send(exchange, 405, error("Use POST"));
				return;
			}
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			// Any non-blank key passes; the key is not checked against an account as the real
			// service does.
			if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
				send(exchange, 401, error("Missing Authentication header"));
				return;
			}
			String line = null;
			try {
				JsonObject request = JsonParser.parseString(
						new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
				JsonArray messages = request.getAsJsonArray("messages");
				lastMessageCount = messages.size();
				for (JsonElement message : messages) {
					JsonObject object = message.getAsJsonObject();
					if ("user".equals(object.get("role").getAsString())) {
						line = object.get("content").getAsString();
					}
				}
			} catch (RuntimeException e) {
				send(exchange, 400, error("Malformed request: " + e.getMessage()));
				return;
			}
			if (line == null) {
				send(exchange, 400, error("No user message"));
				return;
			}
			Matcher matcher = ACTION.matcher(line);
			String action = matcher.find() ? matcher.group(1).toLowerCase(Locale.ROOT) : "none";
			String say = SAY.getOrDefault(action, "You said: " + line.strip());
			String content = GSON.toJson(Map.of("say", say, "action", action));
			// The reply carries only object and choices; the real service's reply also has fields
			// such as id, model and usage, and the request's model is never read here.
			send(exchange, 200, GSON.toJson(Map.of("object", "chat.completion", "choices", List.of(Map.of(
					"index", 0,
					"message", Map.of("role", "assistant", "content", content),
					"finish_reason", "stop")))));
		}
	}

	private static String error(String message) {
		return GSON.toJson(Map.of("error", Map.of("message", message)));
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
	}

	public static void main(String[] args) throws IOException {
		ChatServiceStandIn service = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Chat service stand-in listening. Set OPENROUTER_BASE_URL=" + service.baseUrl());
	}
}
