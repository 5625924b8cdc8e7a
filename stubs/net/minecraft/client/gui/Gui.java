// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class Gui {
	private final Minecraft minecraft;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** The open screen, or null. */
	public Screen screen() {
		return minecraft.screen;
	}
}
