// Stand-in for the game's class of this name: only named as a codec's buffer type; payloads pass as objects.
package net.minecraft.network;

public final class RegistryFriendlyByteBuf {
	private RegistryFriendlyByteBuf() {
	}
}
