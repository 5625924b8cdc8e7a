// Stand-in for the game's class of this name: only what Thomercraft calls; measures with a small AWT sans font.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.FormattedText;

public final class Font {
	/** Size 8 in GUI units: a line is about 9 units tall. */
	private final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
	private final FontMetrics metrics;

	public Font() {
		Graphics2D scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		metrics = scratch.getFontMetrics(awtFont);
		scratch.dispose();
	}

	public int width(FormattedText text) {
		return width(text.getString());
	}

	public int width(String text) {
		return metrics.stringWidth(text);
	}

	java.awt.Font awtFont() {
		return awtFont;
	}

	int ascent() {
		return metrics.getAscent();
	}
}
