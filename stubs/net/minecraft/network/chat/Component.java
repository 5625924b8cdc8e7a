// Stand-in for the game's chat component: literal or translated text.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, new Object[0]);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}
}
