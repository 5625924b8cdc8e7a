// Stand-in for the game's server side of a player's connection.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public final class ServerGamePacketListenerImpl {
	private final ServerPlayer player;
	private int sentPackets;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	public ServerPlayer getPlayer() {
		return player;
	}

	public void send(Object packet) {
		sentPackets++;
	}

	public int sentPackets() {
		return sentPackets;
	}
}
