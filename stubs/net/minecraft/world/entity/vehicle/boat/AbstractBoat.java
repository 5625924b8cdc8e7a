// Stand-in for the game's boat: it seats two.
package net.minecraft.world.entity.vehicle.boat;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class AbstractBoat extends Entity {
	protected AbstractBoat(EntityType<? extends AbstractBoat> type, Level level) {
		super(type, level);
	}

	@Override
	protected boolean canAddPassenger(Entity passenger) {
		// Counts riders only in this stub; the game's boat also refuses a new rider while it is
		// under water.
		return getPassengers().size() < 2;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
	}
}
