// Stand-in for the game's simple menu provider: a constructor and a title.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public record SimpleMenuProvider(MenuConstructor constructor, Component getDisplayName) implements MenuProvider {
	@Override
	public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
		return constructor.createMenu(id, inventory, player);
	}

	/**
	 * Nested here; the game has MenuConstructor as a separate interface, which its MenuProvider
	 * extends.
	 */
	@FunctionalInterface
	public interface MenuConstructor {
		AbstractContainerMenu createMenu(int id, Inventory inventory, Player player);
	}
}
