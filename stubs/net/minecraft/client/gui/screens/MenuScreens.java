// Stand-in for the game's class of this name: only what Thomercraft calls; Minecraft.showMenu looks screens up here.
package net.minecraft.client.gui.screens;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new ConcurrentHashMap<>();

	private MenuScreens() {
	}

	public static <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void register(
		MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
		SCREENS.put(type, constructor);
	}

	/** Stand-in: the screen bound to the menu's type, or null when none is. */
	@SuppressWarnings("unchecked")
	public static Screen create(AbstractContainerMenu menu, Inventory inventory, Component title) {
		ScreenConstructor<AbstractContainerMenu, ?> constructor = (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(menu.getType());
		return constructor == null ? null : constructor.create(menu, inventory, title);
	}

	@FunctionalInterface
	public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
		U create(M menu, Inventory inventory, Component title);
	}
}
