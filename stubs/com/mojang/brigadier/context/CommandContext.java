// Stand-in for brigadier's class of this name: only what Thomercraft calls.
package com.mojang.brigadier.context;

public final class CommandContext<S> {
	private final S source;

	public CommandContext(S source) {
		this.source = source;
	}

	public S getSource() {
		return source;
	}
}
