// Stand-in for brigadier's class of this name: registers literal commands and runs one named by a single word.
package com.mojang.brigadier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> literals = new ConcurrentHashMap<>();

	public void register(LiteralArgumentBuilder<S> command) {
		literals.put(command.getLiteral(), command);
	}

	/**
	 * Runs the command named by {@code input} (one literal word). A command that is unknown, has no
	 * executes, or whose requirement the source does not meet is reported as unknown.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		LiteralArgumentBuilder<S> command = literals.get(input);
		if (command == null || command.getCommand() == null || !command.getRequirement().test(source)) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}
		return command.getCommand().run(new CommandContext<>(source));
	}
}
