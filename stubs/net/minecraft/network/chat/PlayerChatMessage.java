// Stand-in for the game's player chat message.
package net.minecraft.network.chat;

import java.util.UUID;

public record PlayerChatMessage(UUID sender, String signedContent) {
	public static PlayerChatMessage unsigned(UUID sender, String content) {
		return new PlayerChatMessage(sender, content);
	}
}
