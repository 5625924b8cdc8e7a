// Stand-in for Fabric API's class of this name: only what Thomercraft calls, plus receive/hasReceiver for the stand-in client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

	private ServerPlayNetworking() {
	}

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	/** Stand-in: whether the server has a receiver for this payload type (the client's canSend). */
	public static boolean hasReceiver(CustomPacketPayload.Type<?> type) {
		return RECEIVERS.containsKey(type);
	}

	/**
	 * Stand-in: a payload the client sent for {@code player} arrives. Its handler runs on the server thread.
	 * Returns whether the server had a receiver for it.
	 */
	@SuppressWarnings("unchecked")
	public static boolean receive(ServerPlayer player, CustomPacketPayload payload) {
		if (!PayloadTypeRegistry.serverboundPlay().isRegistered(payload.type())) {
			throw new IllegalArgumentException("Payload type " + payload.type().id() + " is not registered for serverbound play");
		}
		PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type());
		if (handler == null) {
			return false;
		}
		Context context = new Context(player);
		player.level().getServer().execute(() -> handler.receive(payload, context));
		return true;
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(ServerPlayer player) {
	}
}
