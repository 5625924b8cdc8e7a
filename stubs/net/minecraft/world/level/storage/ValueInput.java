// Stand-in for the game's save-data reader over what a ValueOutput wrote.
package net.minecraft.world.level.storage;

import java.util.Map;

public class ValueInput {
	private final Map<String, Object> values;

	public ValueInput(ValueOutput saved) {
		this.values = Map.copyOf(saved.values);
	}

	public boolean getBooleanOr(String key, boolean fallback) {
		return values.get(key) instanceof Boolean value ? value : fallback;
	}

	/**
	 * Only a value stored as that exact type is read; the game's reader also converts other
	 * numbers.
	 */
	public long getLongOr(String key, long fallback) {
		return values.get(key) instanceof Long value ? value : fallback;
	}

	public double getDoubleOr(String key, double fallback) {
		return values.get(key) instanceof Double value ? value : fallback;
	}

	public String getStringOr(String key, String fallback) {
		return values.get(key) instanceof String value ? value : fallback;
	}
}
