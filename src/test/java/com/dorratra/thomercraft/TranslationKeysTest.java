/*
 * Gathers every translation key that the mod's Java sources and data files refer to, then checks
 * that each one is a top-level key in the English language file. Keys come from five sources:
 * quoted literals containing `.thomercraft.` in comment-stripped Java sources, and suffix literals
 * in files that declare a `String KEY` prefix. They also come from item and entity ids in two
 * registry files, a fixed list of block names, and `"translate"` fields in data JSON. All of them
 * go into one sorted set, so any failure lists the missing keys in order.
 */
package com.dorratra.thomercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** Every translation key the mod's code and data use has English text in en_us.json. */
class TranslationKeysTest {
	/**
	 * The capture must end in a letter, digit or underscore, so a bare prefix such as
	 * `"item.thomercraft."` is not taken as a key.
	 */
	private static final Pattern KEY = Pattern.compile("\"([a-zA-Z_]+\\.thomercraft\\.[a-z0-9_.]*[a-z0-9_])\"");
	private static final Pattern PREFIX = Pattern.compile("String KEY = \"([a-z_.]+\\.)\"");
	/**
	 * Matches any lowercase literal of two or more characters that starts and ends with a letter,
	 * so one-letter strings and strings with digits are skipped.
	 */
	private static final Pattern WORD = Pattern.compile("\"([a-z][a-z_.]*[a-z])\"");
	/**
	 * Captures the first quoted id after `itemKey(`, or the path after the `"thomercraft"`
	 * namespace in `fromNamespaceAndPath`.
	 */
	private static final Pattern ID = Pattern.compile("(?:itemKey\\(|fromNamespaceAndPath\\(\"thomercraft\", )\"([a-z0-9_]+)\"");
	private static final Pattern TRANSLATE = Pattern.compile("\"translate\"\\s*:\\s*\"([^\"]+)\"");
	private static final List<String> BLOCKS = List.of("retro_fridge", "crash_machine", "creeper_pillow", "zidijan_gong", "smiley_sign");

	@Test
	void everyKeyHasEnglishText() throws IOException {
		Set<String> used = new TreeSet<>();
		Path java = Path.of("src/main/java/com/dorratra/thomercraft");
		// Every source under src/main/java is walked, not only the mod package.
		for (Path file : files(Path.of("src/main/java"), ".java")) {
			// Comments are left out: they quote words that are not keys.
			String source = Files.readString(file).replaceAll("(?s)/\\*.*?\\*/|//[^\n]*", "");
			find(KEY, source, "", used);
			Matcher prefix = PREFIX.matcher(source);
			// Only the first `String KEY = ...` in a file supplies a prefix.
			if (prefix.find()) {
				// A file that builds keys as KEY + "name": each lowercase word literal in it is a suffix.
				find(WORD, source, prefix.group(1), used);
			}
		}
		// Registered item ids become `item.thomercraft.<id>` keys.
		find(ID, Files.readString(java.resolve("item/ModItems.java")), "item.thomercraft.", used);
		find(ID, Files.readString(java.resolve("entity/ModEntities.java")), "entity.thomercraft.", used);
		// These block keys are added by name rather than found in the sources.
		BLOCKS.forEach(block -> used.add("block.thomercraft." + block));
		for (Path file : files(Path.of("src/main/resources/data"), ".json")) {
			find(TRANSLATE, Files.readString(file), "", used);
		}

		// Only top-level object keys count, so a nested object would not satisfy a key.
		Set<String> english = JsonParser.parseString(Files.readString(
				Path.of("src/main/resources/assets/thomercraft/lang/en_us.json"))).getAsJsonObject().keySet();
		Set<String> missing = new TreeSet<>(used);
		missing.removeAll(english);
		// Comparing against the empty set makes a failure print exactly the missing keys.
		assertEquals(Set.of(), missing, "keys without English text (of " + used.size() + " used)");
	}

	private static List<Path> files(Path root, String suffix) throws IOException {
		// The walk stream holds open directory handles, so it is closed before the list is
		// returned.
		try (Stream<Path> walk = Files.walk(root)) {
			return walk.filter(path -> path.toString().endsWith(suffix)).toList();
		}
	}

	/**
	 * Adds group 1 of every match, prefixed, to the shared set; duplicates collapse because it is
	 * a set.
	 */
	private static void find(Pattern pattern, String text, String prefix, Set<String> into) {
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			into.add(prefix + matcher.group(1));
		}
	}
}
