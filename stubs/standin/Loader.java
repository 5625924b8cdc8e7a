// Stand-in mod loader: reads fabric.mod.json from the class path and runs its entrypoints (mixins: standin.agent).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Loader {
	private static boolean mainLoaded;
	private static boolean clientLoaded;

	private Loader() {
	}

	/** Runs the "main" entrypoints, then (for a client) the "client" ones; each set runs once per JVM, as in the game. */
	public static synchronized void load(boolean client) {
		JsonObject entrypoints = readModJson().getAsJsonObject("entrypoints");
		if (!mainLoaded) {
			mainLoaded = true;
			for (JsonElement entry : entries(entrypoints, "main")) {
				((ModInitializer) create(entry.getAsString())).onInitialize();
			}
		}
		if (client && !clientLoaded) {
			clientLoaded = true;
			for (JsonElement entry : entries(entrypoints, "client")) {
				((ClientModInitializer) create(entry.getAsString())).onInitializeClient();
			}
		}
	}

	/** The config folder: the system property thomercraft.configDir, else ./run/config. */
	public static Path configDir() {
		return Path.of(System.getProperty("thomercraft.configDir", "run/config"));
	}

	private static JsonObject readModJson() {
		try (InputStream in = Loader.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
			if (in == null) {
				throw new IllegalStateException("fabric.mod.json is not on the class path");
			}
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static JsonArray entries(JsonObject entrypoints, String name) {
		return entrypoints != null && entrypoints.has(name) ? entrypoints.getAsJsonArray(name) : new JsonArray();
	}

	private static Object create(String className) {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create entrypoint " + className, e);
		}
	}
}
