// Stand-in for the game's class of this name: only what Thomercraft calls; draws slot contents and closes the menu with the screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected final Component playerInventoryTitle = Component.translatable("container.inventory");
	protected final int imageWidth;
	protected final int imageHeight;
	protected int leftPos;
	protected int topPos;

	protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
		super(title);
		this.menu = menu;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}

	public T getMenu() {
		return menu;
	}

	/** Centres the image in the window. */
	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void tick() {
		containerTick();
	}

	protected void containerTick() {
	}

	/** Labels are drawn relative to the image's top-left corner. */
	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
	}

	/** Background, buttons, then (relative to the image) each filled slot as a light square with its count, then labels. */
	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		graphics.translate(leftPos, topPos);
		for (Slot slot : menu.slots) {
			ItemStack stack = slot.getItem();
			if (!stack.isEmpty()) {
				graphics.fill(slot.x + 1, slot.y + 1, slot.x + 15, slot.y + 15, 0xFFC6C6C6);
				graphics.text(font, Component.literal(Integer.toString(stack.getCount())), slot.x + 2, slot.y + 6, 0xFF202020);
			}
		}
		extractLabels(graphics, mouseX - leftPos, mouseY - topPos);
		graphics.translate(-leftPos, -topPos);
	}

	/** Closing the screen closes the player's menu on the server, as the game's close packet does. */
	@Override
	public void removed() {
		if (minecraft.player instanceof ServerPlayer player && player.containerMenu == menu) {
			player.closeContainer();
		}
	}
}
