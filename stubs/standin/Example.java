// Stand-in example: boots the stand-in game (a server with an Overworld and a Nether, one player, the client),
// loads the mod the way the game does and prints what the mod registered.
package standin;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;

public final class Example {
	private Example() {
	}

	/** The booted game, for a person to play from jshell. */
	public record Game(MinecraftServer server, ServerPlayer player, Minecraft client) {
		/** Runs that many server ticks, each followed by a client tick. */
		public void tick(int ticks) {
			for (int i = 0; i < ticks; i++) {
				server.tickServer();
				client.tick();
			}
		}
	}

	/** Loads the mod (main, then client entrypoints), starts a server and joins one operator player. */
	public static Game boot() {
		CreativeModeTabs.bootstrap();
		Loader.load(true);
		MinecraftServer server = new MinecraftServer();
		ServerPlayer player = new ServerPlayer(server, server.overworld(), "Player");
		player.setPermissionLevel(4);
		player.snapTo(0.5, Level.GROUND_Y + 1, 0.5, 0.0F, 0.0F);
		server.getPlayerList().placeNewPlayer(player);
		return new Game(server, player, new Minecraft(player));
	}

	public static void main(String[] args) {
		boot();
		print("item", BuiltInRegistries.ITEM);
		print("block", BuiltInRegistries.BLOCK);
		print("entity type", BuiltInRegistries.ENTITY_TYPE);
		print("sound event", BuiltInRegistries.SOUND_EVENT);
		print("menu type", BuiltInRegistries.MENU);
		print("custom stat", BuiltInRegistries.CUSTOM_STAT);
		print("creative tab", BuiltInRegistries.CREATIVE_MODE_TAB);
	}

	private static void print(String kind, Registry<?> registry) {
		registry.keySet().stream()
				.filter(id -> id.getNamespace().equals("thomercraft"))
				.forEach(id -> System.out.println(kind + ": " + id));
	}
}
