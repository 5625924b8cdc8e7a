// Stand-in for the game's class of this name: a player running a command, with the player's permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class CommandSourceStack {
	private final ServerPlayer player;

	public CommandSourceStack(ServerPlayer player) {
		this.player = player;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		return player;
	}

	public boolean hasPermission(int level) {
		return player.permissionLevel() >= level;
	}

	public void sendFailure(Component message) {
		player.sendSystemMessage(Component.literal(message.getString()).withStyle(ChatFormatting.RED));
	}

	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
		player.sendSystemMessage(message.get());
	}
}
