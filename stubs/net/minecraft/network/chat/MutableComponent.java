// Stand-in for the game's mutable component; translations come from Language.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final Object[] args;
	private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

	MutableComponent(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public MutableComponent withStyle(ChatFormatting... formats) {
		style.addAll(Arrays.asList(formats));
		return this;
	}

	public String getKey() {
		return key;
	}

	@Override
	public String getString() {
		if (key == null) {
			return text;
		}
		Object[] resolved = Arrays.stream(args)
				.map(arg -> arg instanceof Component component ? component.getString() : arg)
				.toArray();
		String pattern = Language.getInstance().getOrDefault(key);
		try {
			// Any Java format specifier works here; the game's translations accept only %s, %n$s
			// and %%.
			return String.format(pattern, resolved);
		} catch (java.util.IllegalFormatException e) {
			return pattern;
		}
	}

	@Override
	public String toString() {
		return getString();
	}
}
