// Stand-in for Fabric API's class of this name: only what Thomercraft calls; a sent payload reaches the server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ClientPlayNetworking {
	private ClientPlayNetworking() {
	}

	public static boolean canSend(CustomPacketPayload.Type<?> type) {
		return ServerPlayNetworking.hasReceiver(type);
	}

	/** The client's player is the server's player, so the payload arrives as sent by it. */
	public static void send(CustomPacketPayload payload) {
		Minecraft client = Minecraft.getInstance();
		if (client == null || client.player == null) {
			throw new IllegalStateException("Cannot send a payload without a client player");
		}
		ServerPlayNetworking.receive((ServerPlayer) client.player, payload);
	}
}
