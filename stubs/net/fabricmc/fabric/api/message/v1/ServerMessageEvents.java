// Stand-in for Fabric API's class of this name: only what Thomercraft calls. A chat line fires it before it is broadcast.
package net.fabricmc.fabric.api.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.server.level.ServerPlayer;

public final class ServerMessageEvents {
	/** A listener returning false stops the line from being broadcast. */
	public static final Event<AllowChatMessage> ALLOW_CHAT_MESSAGE = Event.create();

	private ServerMessageEvents() {
	}

	@FunctionalInterface
	public interface AllowChatMessage {
		boolean allowChatMessage(PlayerChatMessage message, ServerPlayer sender, Object params);
	}
}
