// Stand-in for the game's class of this name: the advancements found at data/<ns>/advancement/<path>.json on the class path.
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public final class ServerAdvancementManager {
	private final Map<Identifier, AdvancementHolder> advancements = new HashMap<>();

	/**
	 * Reads advancements once, from each class-path data folder; the game loads them from data
	 * packs and again on every reload.
	 */
	public ServerAdvancementManager() {
		try {
			Enumeration<URL> dataFolders = ServerAdvancementManager.class.getClassLoader().getResources("data");
			while (dataFolders.hasMoreElements()) {
				load(dataFolders.nextElement().toURI());
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		} catch (URISyntaxException exception) {
			throw new IllegalStateException(exception);
		}
	}

	public AdvancementHolder get(Identifier id) {
		return advancements.get(id);
	}

	private void load(URI dataFolder) throws IOException {
		if ("jar".equals(dataFolder.getScheme())) {
			try {
				FileSystems.newFileSystem(dataFolder, Map.of());
			} catch (FileSystemAlreadyExistsException alreadyOpen) {
				// Path.of below uses the open one.
			}
		}
		Path data = Path.of(dataFolder);
		try (Stream<Path> files = Files.walk(data)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path relative = data.relativize(file);
				// <ns>/advancement/<path>.json
				if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals("advancement")
						|| !file.getFileName().toString().endsWith(".json")) {
					continue;
				}
				List<String> parts = new ArrayList<>();
				for (Path part : relative.subpath(2, relative.getNameCount())) {
					parts.add(part.toString());
				}
				String path = String.join("/", parts);
				Identifier id = Identifier.fromNamespaceAndPath(relative.getName(0).toString(),
						path.substring(0, path.length() - ".json".length()));
				try (Reader reader = Files.newBufferedReader(file)) {
					// Only the criteria names are read; parents, display, rewards and requirements
					// in the JSON are ignored, unlike the game's full parse.
					List<String> criteria = List.copyOf(JsonParser.parseReader(reader).getAsJsonObject()
							.getAsJsonObject("criteria").keySet());
					advancements.put(id, new AdvancementHolder(id, criteria));
				}
			}
		}
	}
}
