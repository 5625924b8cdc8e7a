// Stand-in for the game's record of this name: a text with no filtered variant.
package net.minecraft.server.network;

public record Filterable<T>(T raw) {
	public static <T> Filterable<T> passThrough(T value) {
		return new Filterable<>(value);
	}
}
