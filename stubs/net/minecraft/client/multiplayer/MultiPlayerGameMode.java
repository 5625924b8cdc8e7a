// Stand-in for the game's class of this name: only what Thomercraft calls; clicks reach the server's menu directly.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class MultiPlayerGameMode {
	private final Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** A menu button click, handled as the server does: only for the player's open menu, then changes are sent. */
	public void handleInventoryButtonClick(int containerId, int buttonId) {
		Player player = minecraft.player;
		AbstractContainerMenu menu = player.containerMenu;
		if (menu.containerId == containerId) {
			menu.clickMenuButton(player, buttonId);
			menu.broadcastChanges();
		}
	}
}
