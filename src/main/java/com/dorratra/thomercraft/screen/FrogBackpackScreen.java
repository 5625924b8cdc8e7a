package com.dorratra.thomercraft.screen;

import com.dorratra.thomercraft.menu.FrogBackpackMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * The three pockets above the player's inventory, drawn with plain fills like the crash machine
 * screen. Slot positions come from the menu, so the squares always sit under the real slots.
 */
public final class FrogBackpackScreen extends AbstractContainerScreen<FrogBackpackMenu> {
	private static final int TEXT = 0xFFF1F5F3;
	private static final int MUTED = 0xFFBDC9C5;
	private static final int SLOT_EDGE = 0xFF101917;
	private static final int SLOT = 0xFF3B5148;
	/**
	 * Pockets are the first three slots of the menu; the player's inventory follows.
	 */
	private static final int POCKETS = 3;

	public FrogBackpackScreen(FrogBackpackMenu menu, Inventory inventory, Component title) {
		// 176 wide fits nine slots of 18 px with a 7 px margin on each side. The hotbar ends at
		// 51 + 58 + 16 = 125, so 133 leaves the same bottom margin.
		super(menu, inventory, title, 176, 133);
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractBackground(graphics, mouseX, mouseY, delta);
		int right = leftPos + imageWidth;
		int bottom = topPos + imageHeight;
		// Same one-pixel border as the crash machine: a full fill, then a second one inset by one.
		graphics.fill(leftPos, topPos, right, bottom, 0xFF657C73);
		graphics.fill(leftPos + 1, topPos + 1, right - 1, bottom - 1, 0xFF202C29);
		for (int index = 0; index < menu.slots.size(); index++) {
			Slot slot = menu.getSlot(index);
			int x = leftPos + slot.x;
			int y = topPos + slot.y;
			// An 18 px square around each 16 px slot, the pockets drawn lighter than the inventory.
			graphics.fill(x - 1, y - 1, x + 17, y + 17, SLOT_EDGE);
			graphics.fill(x, y, x + 16, y + 16, index < POCKETS ? 0xFF52705F : SLOT);
		}
	}

	@Override
	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		graphics.text(font, title, 8, 6, TEXT);
		// The inventory label sits just above the first inventory row at y 51.
		graphics.text(font, playerInventoryTitle, 8, 40, MUTED);
	}
}
