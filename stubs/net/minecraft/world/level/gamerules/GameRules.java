// Stand-in for the game's game rules: only those Thomercraft reads.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

public final class GameRules {
	public static final GameRule<Boolean> SPAWN_MOBS = new GameRule<>("spawn_mobs", true);
	public static final GameRule<Boolean> SPAWN_MONSTERS = new GameRule<>("spawn_monsters", true);

	private final Map<GameRule<?>, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T get(GameRule<T> rule) {
		return (T) values.getOrDefault(rule, rule.defaultValue());
	}

	/**
	 * Stores the value without the game's server argument or change notification.
	 */
	public <T> void set(GameRule<T> rule, T value) {
		values.put(rule, value);
	}

	public record GameRule<T>(String name, T defaultValue) {
	}
}
