// Stand-in for the game's registry: maps ids to values, in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, T> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> ids = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		return register(registry, ResourceKey.create(registry.key, id), value);
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		registerForHolder(registry, key, value);
		return value;
	}

	/**
	 * This stub never freezes, whereas the game's registries reject new entries once they are
	 * frozen after start-up.
	 */
	public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
		if (registry.byId.containsKey(key.location())) {
			throw new IllegalStateException("Duplicate registration of " + key.location());
		}
		registry.byId.put(key.location(), value);
		registry.ids.put(value, key.location());
		return new Holder.Reference<>(key, value);
	}

	public Identifier getKey(T value) {
		return ids.get(value);
	}

	/**
	 * An unknown id gives null in this stub, whereas the game's defaulted registries give their
	 * default entry.
	 */
	public T getValue(Identifier id) {
		return byId.get(id);
	}

	public Set<Identifier> keySet() {
		return byId.keySet();
	}

	public Stream<T> stream() {
		return byId.values().stream();
	}
}
