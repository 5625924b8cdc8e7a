// Stand-in for the game's class of this name: only what Thomercraft calls; Minecraft.pressKey clicks bound mappings.
package net.minecraft.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class KeyMapping {
	private static final List<KeyMapping> BOUND = new CopyOnWriteArrayList<>();

	private final String name;
	private final int key;
	private final Category category;
	private int clickCount;

	public KeyMapping(String name, int key, Category category) {
		this.name = name;
		this.key = key;
		this.category = category;
	}

	/** Takes one queued press; false when none is left. */
	public boolean consumeClick() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}

	/** Stand-in: makes the mapping receive presses of its key (the game's key options do this). */
	public static void bind(KeyMapping mapping) {
		BOUND.add(mapping);
	}

	static void click(int key) {
		for (KeyMapping mapping : BOUND) {
			if (mapping.key == key) {
				mapping.clickCount++;
			}
		}
	}

	public enum Category {
		INVENTORY
	}
}
