// Stand-in for the game's dropped item entity.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.network.syncher.SynchedEntityData;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.EMPTY;
	private UUID target;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.ITEM, level);
		setPos(x, y, z);
		this.item = stack;
	}

	public ItemStack getItem() {
		return item;
	}

	/** Only this player may pick the item up. */
	public void setTarget(UUID target) {
		this.target = target;
	}

	public UUID getTarget() {
		return target;
	}

	/** Items take their gravity before they move, and fall slower than mobs. */
	@Override
	protected void travel() {
		setDeltaMovement(getDeltaMovement().add(0.0, -0.04, 0.0));
		move(getDeltaMovement());
		double friction = onGround() ? 0.588 : 0.98;
		setDeltaMovement(getDeltaMovement().x * friction, getDeltaMovement().y * 0.98, getDeltaMovement().z * friction);
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && !item.isEmpty();
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	/**
	 * Reads nothing in this stub, whereas the game restores the item stack and its pickup data
	 * from the save.
	 */
	@Override
	protected void readAdditionalSaveData(ValueInput input) {
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
	}
}
