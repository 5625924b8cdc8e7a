// Stand-in for the game's entity reference: a UUID, resolved against a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public record EntityReference<T extends Entity>(UUID getUUID) {
	public static <T extends Entity> EntityReference<T> of(T entity) {
		return new EntityReference<>(entity.getUUID());
	}

	public T getEntity(Level level, Class<T> type) {
		Entity entity = level.getEntity(getUUID);
		return type.isInstance(entity) ? type.cast(entity) : null;
	}
}
