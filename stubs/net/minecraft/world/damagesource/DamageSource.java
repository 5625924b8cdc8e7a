// Stand-in for the game's damage source: a type name, the causing entity and the direct one.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity getEntity, Entity getDirectEntity) {
	public boolean is(String other) {
		return type.equals(other);
	}
}
