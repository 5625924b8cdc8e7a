// Stand-in for the game's neutral-mob anger: an end time and whom to stay angry at.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public interface NeutralMob {
	long getPersistentAngerEndTime();

	void setPersistentAngerEndTime(long endTime);

	EntityReference<LivingEntity> getPersistentAngerTarget();

	void setPersistentAngerTarget(EntityReference<LivingEntity> target);

	void startPersistentAngerTimer();

	Level level();

	LivingEntity getTarget();

	void setTarget(LivingEntity target);

	default void setTimeToRemainAngry(long ticks) {
		setPersistentAngerEndTime(level().getGameTime() + ticks);
	}

	default boolean isAngry() {
		return getPersistentAngerEndTime() > level().getGameTime();
	}

	default boolean isAngryAt(LivingEntity entity, ServerLevel level) {
		EntityReference<LivingEntity> target = getPersistentAngerTarget();
		// Only the stored target's UUID counts here; the game also refuses targets the mob can't
		// attack and, under the universal anger game rule, treats any player as a target.
		return isAngry() && target != null && target.getUUID().equals(entity.getUUID());
	}

	default void stopBeingAngry() {
		setPersistentAngerTarget(null);
		setPersistentAngerEndTime(-1L);
		setTarget(null);
	}

	/** Keeps the target while angry; calms down once the anger time has passed. */
	default void updatePersistentAnger(ServerLevel level, boolean stayAngry) {
		EntityReference<LivingEntity> reference = getPersistentAngerTarget();
		if (isAngry()) {
			if (getTarget() == null && reference != null) {
				LivingEntity target = reference.getEntity(level, LivingEntity.class);
				if (target != null && target.isAlive()) {
					setTarget(target);
				}
			}
		} else if (getPersistentAngerEndTime() >= 0 && !stayAngry) {
			stopBeingAngry();
		}
	}

	default void addPersistentAngerSaveData(ValueOutput output) {
		output.putLong("anger_end_time", getPersistentAngerEndTime());
		if (getPersistentAngerTarget() != null) {
			output.putString("angry_at", getPersistentAngerTarget().getUUID().toString());
		}
	}

	default void readPersistentAngerSaveData(Level level, ValueInput input) {
		setPersistentAngerEndTime(input.getLongOr("anger_end_time", -1L));
		String angryAt = input.getStringOr("angry_at", "");
		setPersistentAngerTarget(angryAt.isEmpty() ? null : new EntityReference<>(UUID.fromString(angryAt)));
	}
}
