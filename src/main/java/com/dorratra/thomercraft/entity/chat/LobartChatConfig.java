package com.dorratra.thomercraft.entity.chat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorratra.thomercraft.Thomercraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * OpenRouter credentials for Lobart conversations.
 *
 * <p>Kept out of the code on purpose: the key is read from the
 * {@code OPENROUTER_API_KEY} environment variable first, falling back to
 * {@code config/thomercraft/lobart_chat.json} (a skeleton file is written on first read so the path
 * is discoverable). Conversations stay off until a key is present.
 */
public record LobartChatConfig(String apiKey, String model) {

	/** The OpenRouter model used when the config names none. */
	public static final String DEFAULT_MODEL = "openrouter/free";

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public static Path path() {
		return FabricLoader.getInstance().getConfigDir().resolve("thomercraft").resolve("lobart_chat.json");
	}

	public boolean hasKey() {
		return apiKey != null && !apiKey.isBlank();
	}

	/**
	 * Loads the current config, creating the skeleton file if it doesn't exist yet. Reading it fresh
	 * each conversation means there's no reload wiring, and editing it needs no code change.
	 */
	public static LobartChatConfig load() {
		Path path = path();
		// Defaults for a missing, unreadable or empty file. The same object is written as the
		// skeleton, so a new file holds an empty key and the default model.
		Stored stored = new Stored("", DEFAULT_MODEL);
		try {
			if (Files.exists(path)) {
				// Gson returns null for an empty file, which keeps the defaults. A JSON field that
				// is left out is left null, and the checks below handle that.
				Stored read = GSON.fromJson(Files.readString(path), Stored.class);
				if (read != null) {
					stored = read;
				}
			} else {
				Files.createDirectories(path.getParent());
				Files.writeString(path, GSON.toJson(stored));
			}
		} catch (IOException | RuntimeException e) {
			// Any read or parse failure falls back to the defaults. Conversations then stay off
			// unless the environment variable holds a key.
			Thomercraft.LOGGER.warn("Could not read {}", path, e);
		}

		// Env var wins over the file so a key never needs to sit on disk.
		String env = System.getenv("OPENROUTER_API_KEY");
		String key = (env != null && !env.isBlank()) ? env : stored.api_key;
		// A missing or blank model falls back to DEFAULT_MODEL rather than sending an empty one.
		String model = (stored.model == null || stored.model.isBlank()) ? DEFAULT_MODEL : stored.model;
		return new LobartChatConfig(key, model);
	}

	private static final class Stored {
		/**
		 * Field names are the JSON keys, so renaming them changes the file format.
		 */
		String api_key;
		String model;

		Stored(String apiKey, String model) {
			this.api_key = apiKey;
			this.model = model;
		}
	}
}
