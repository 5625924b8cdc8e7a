// Stand-in for Fabric API's class of this name: only what Thomercraft calls. The server fires it when it stops.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
	public static final Event<ServerStopping> SERVER_STOPPING = Event.create();

	private ServerLifecycleEvents() {
	}

	@FunctionalInterface
	public interface ServerStopping {
		void onServerStopping(MinecraftServer server);
	}
}
