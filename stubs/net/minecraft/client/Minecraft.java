// Stand-in for the game's client: only what Thomercraft calls, plus the player's client actions (press a key, tick).
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** The client of one player. It sees the server's own player and menus, so nothing needs syncing. */
public final class Minecraft {
	/** The stand-in window, in GUI units. */
	private static final int GUI_WIDTH = 427;
	private static final int GUI_HEIGHT = 240;
	private static Minecraft instance;

	public final Gui gui = new Gui(this);
	public final Font font = new Font();
	public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
	public Player player;
	public Screen screen;

	/** Starts the client for a player; it becomes the instance. */
	public Minecraft(Player player) {
		this.player = player;
		instance = this;
	}

	/** The running client, or null when there is none. */
	public static Minecraft getInstance() {
		return instance;
	}

	/** The player presses a key: every mapping bound to it queues a click, read on the next tick. */
	public void pressKey(int keyCode) {
		KeyMapping.click(keyCode);
	}

	/** One client tick: the open screen ticks, then the end-of-tick listeners run (and read key presses). */
	public void tick() {
		if (screen != null) {
			screen.tick();
		}
		for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
			listener.onEndTick(this);
		}
	}

	/** The server opened a menu for the player: shows the screen bound to its type, if any. */
	public void showMenu(AbstractContainerMenu menu, Inventory inventory, Component title) {
		Screen shown = MenuScreens.create(menu, inventory, title);
		if (shown != null) {
			setScreen(shown);
		}
	}

	/** Replaces the open screen (null closes it); the old one is told it was removed, the new one is initialised. */
	public void setScreen(Screen next) {
		Screen old = screen;
		screen = null;
		if (old != null && old != next) {
			old.removed();
		}
		screen = next;
		if (next != null) {
			next.init(this, GUI_WIDTH, GUI_HEIGHT);
		}
	}
}
