// Stand-in for the game's class of this name: only what Thomercraft calls, plus a player's click and saving the drawing as PNG.
package net.minecraft.client.gui.screens;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	/** Image pixels per GUI unit. */
	private static final int IMAGE_SCALE = 2;

	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<Button> widgets = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	/** Called when the screen is shown: sizes it and rebuilds its widgets. */
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		widgets.clear();
		init();
	}

	protected void init() {
	}

	public Component getTitle() {
		return title;
	}

	public void tick() {
	}

	/** Called when another screen (or none) replaces this one. */
	public void removed() {
	}

	protected <T extends Button> T addRenderableWidget(T widget) {
		widgets.add(widget);
		return widget;
	}

	/** Dims the world behind the screen. */
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		graphics.fill(0, 0, width, height, 0xC0101010);
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		extractBackground(graphics, mouseX, mouseY, delta);
		for (Button widget : widgets) {
			widget.extractRenderState(graphics, font);
		}
	}

	/** The player clicks at a screen position; true when a button took the click. */
	public boolean mouseClicked(double mouseX, double mouseY) {
		for (Button widget : widgets) {
			if (widget.mouseClicked(mouseX, mouseY)) {
				return true;
			}
		}
		return false;
	}

	/** Stand-in: the player clicks the button with this label; false when there is none or it is inactive. */
	public boolean pressButton(String label) {
		for (Button widget : widgets) {
			if (widget.getMessage().getString().equals(label)) {
				return widget.click();
			}
		}
		return false;
	}

	/** Stand-in: the screen as drawn now (mouse outside the window). */
	public BufferedImage draw() {
		BufferedImage image = new BufferedImage(width * IMAGE_SCALE, height * IMAGE_SCALE, BufferedImage.TYPE_INT_RGB);
		extractRenderState(new GuiGraphicsExtractor(image, IMAGE_SCALE), -1, -1, 0.0F);
		return image;
	}

	/** Stand-in: saves the drawing as a PNG file. */
	public void saveImage(Path file) throws IOException {
		ImageIO.write(draw(), "png", file.toFile());
	}
}
