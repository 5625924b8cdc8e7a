// Stand-in for the game's class of this name: only what Thomercraft calls; drawn as fills and its label.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class Button {
	/** An inactive button is drawn greyed and ignores clicks. */
	public boolean active = true;
	private final Component message;
	private final OnPress onPress;
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	private Button(Component message, OnPress onPress, int x, int y, int width, int height) {
		this.message = message;
		this.onPress = onPress;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	public Component getMessage() {
		return message;
	}

	/** A click at a screen position: presses the button if it is active and under the pointer. */
	public boolean mouseClicked(double mouseX, double mouseY) {
		if (!active || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) {
			return false;
		}
		onPress.onPress(this);
		return true;
	}

	/** Stand-in: a click in the middle of the button. */
	public boolean click() {
		return mouseClicked(x + width / 2.0, y + height / 2.0);
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, Font font) {
		graphics.fill(x, y, x + width, y + height, active ? 0xFF000000 : 0xFF2A2A2A);
		graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, active ? 0xFF6E6E6E : 0xFF3C3C3C);
		graphics.centeredText(font, message, x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
	}

	@FunctionalInterface
	public interface OnPress {
		void onPress(Button button);
	}

	public static final class Builder {
		private final Component message;
		private final OnPress onPress;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		private Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder bounds(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public Button build() {
			return new Button(message, onPress, x, y, width, height);
		}
	}
}
