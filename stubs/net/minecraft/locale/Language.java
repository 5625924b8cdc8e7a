// Stand-in for the game's language table: English strings from assets/<ns>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class Language {
	private static Language instance;
	private final Map<String, String> strings = new HashMap<>();

	/**
	 * This stub always loads English from the classpath with the mod's strings mixed in, whereas
	 * the game's client swaps in the player's chosen language from the loaded resource packs.
	 */
	private Language() {
		strings.put("container.inventory", "Inventory");
		for (String namespace : new String[] {"minecraft", "thomercraft"}) {
			try {
				Enumeration<URL> files = Language.class.getClassLoader()
						.getResources("assets/" + namespace + "/lang/en_us.json");
				while (files.hasMoreElements()) {
					try (InputStream in = files.nextElement().openStream()) {
						JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
						json.entrySet().forEach(entry -> strings.put(entry.getKey(), entry.getValue().getAsString()));
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public static synchronized Language getInstance() {
		if (instance == null) {
			instance = new Language();
		}
		return instance;
	}

	public String getOrDefault(String key) {
		return strings.getOrDefault(key, key);
	}

	public boolean has(String key) {
		return strings.containsKey(key);
	}
}
