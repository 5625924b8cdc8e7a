// Stand-in for the game's class of this name: one player's advancement progress.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PlayerAdvancements {
	private static final Logger LOGGER = LoggerFactory.getLogger(PlayerAdvancements.class);

	private final ServerPlayer player;
	private final Map<Identifier, AdvancementProgress> progress = new HashMap<>();

	public PlayerAdvancements(ServerPlayer player) {
		this.player = player;
	}

	/** Grants one criterion; false when it is unknown or was already granted. */
	public boolean award(AdvancementHolder advancement, String criterion) {
		AdvancementProgress advancementProgress = getOrStartProgress(advancement);
		boolean wasDone = advancementProgress.isDone();
		if (!advancementProgress.grantProgress(criterion)) {
			return false;
		}
		// Only logs here; the game also grants the advancement's rewards and may announce it in
		// chat.
		if (!wasDone && advancementProgress.isDone()) {
			LOGGER.info("{} has made the advancement [{}]", player.getName().getString(), advancement.id());
		}
		return true;
	}

	public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
		return progress.computeIfAbsent(advancement.id(), id -> new AdvancementProgress(advancement.criteria()));
	}
}
