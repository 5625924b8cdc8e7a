// Stand-in for the game's boss bar.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
	private final UUID id;
	private final Component name;
	private float progress = 1.0F;

	/**
	 * The color and overlay arguments are dropped in this stub, while the game's boss bar keeps
	 * both.
	 */
	protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
		this.id = id;
		this.name = name;
	}

	public UUID getId() {
		return id;
	}

	public Component getName() {
		return name;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public enum BossBarColor {
		RED
	}

	public enum BossBarOverlay {
		PROGRESS
	}
}
