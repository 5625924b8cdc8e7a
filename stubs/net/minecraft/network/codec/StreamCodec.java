// Stand-in for the game's interface of this name: only named; payloads pass between client and server as objects.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
	static <B, V> StreamCodec<B, V> unit(V value) {
		return new StreamCodec<>() {
		};
	}
}
