// Stand-in for the game's class of this name: only what Thomercraft and the stand-in server call.
package net.minecraft.commands;

import java.util.function.Predicate;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public final class Commands {
	public static final int LEVEL_GAMEMASTERS = 2;

	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	/** Builds the dispatcher: every CommandRegistrationCallback listener registers its commands. */
	public Commands(MinecraftServer server) {
		for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
			callback.register(dispatcher, null, null);
		}
	}

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static Predicate<CommandSourceStack> hasPermission(int level) {
		return source -> source.hasPermission(level);
	}

	/** Runs "/name" for the source; failures go to the source in red. Returns the command's result, 0 on failure. */
	public int performPrefixedCommand(CommandSourceStack source, String command) {
		String input = command.startsWith("/") ? command.substring(1) : command;
		try {
			return dispatcher.execute(input, source);
		} catch (CommandSyntaxException exception) {
			source.sendFailure(Component.literal(exception.getMessage()));
			return 0;
		}
	}
}
