// Stand-in for the game's class of this name: only what Thomercraft calls; draws fills and text into an image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

/** Coordinates are GUI units; the image has scale pixels per unit. Colours are ARGB. */
public final class GuiGraphicsExtractor {
	private final Graphics2D graphics;

	public GuiGraphicsExtractor(BufferedImage image, int scale) {
		graphics = image.createGraphics();
		graphics.scale(scale, scale);
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	}

	/** Fills the rectangle between two corners (the second one excluded). */
	public void fill(int x0, int y0, int x1, int y1, int color) {
		graphics.setColor(new Color(color, true));
		graphics.fillRect(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
	}

	/** Text whose top-left corner is at x, y. */
	public void text(Font font, Component text, int x, int y, int color) {
		text(font, text.getString(), x, y, color);
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		centeredText(font, text.getString(), x, y, color);
	}

	public void centeredText(Font font, String text, int x, int y, int color) {
		text(font, text, x - font.width(text) / 2, y, color);
	}

	private void text(Font font, String text, int x, int y, int color) {
		graphics.setFont(font.awtFont());
		graphics.setColor(new Color(color, true));
		graphics.drawString(text, x, y + font.ascent());
	}

	/** Stand-in: moves the origin of what is drawn next. */
	public void translate(int x, int y) {
		graphics.translate(x, y);
	}
}
