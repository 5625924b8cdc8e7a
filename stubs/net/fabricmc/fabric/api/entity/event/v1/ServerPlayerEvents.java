// Stand-in for Fabric API's class of this name: only what Thomercraft calls. A player leaving the server fires it.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayerEvents {
	public static final Event<Leave> LEAVE = Event.create();

	private ServerPlayerEvents() {
	}

	@FunctionalInterface
	public interface Leave {
		void onLeave(ServerPlayer player);
	}
}
