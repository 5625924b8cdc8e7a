// Stand-in for the game's player inventory: 36 slots, slot 0-8 the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class Inventory implements Container {
	public static final int INVENTORY_SIZE = 36;

	public final Player player;
	private final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
	private int selected;

	public Inventory(Player player) {
		this.player = player;
	}

	@Override
	public int getContainerSize() {
		return INVENTORY_SIZE;
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
	}

	@Override
	public ItemStack removeItem(int slot, int count) {
		ItemStack stack = items.get(slot);
		ItemStack taken = stack.split(count);
		if (stack.isEmpty()) {
			items.set(slot, ItemStack.EMPTY);
		}
		return taken;
	}

	@Override
	public boolean stillValid(Player player) {
		return player == this.player && player.isAlive();
	}

	public int getSelectedSlot() {
		return selected;
	}

	public ItemStack getSelectedItem() {
		return items.get(selected);
	}

	public int getFreeSlot() {
		for (int slot = 0; slot < INVENTORY_SIZE; slot++) {
			if (items.get(slot).isEmpty()) {
				return slot;
			}
		}
		return -1;
	}

	/** Merges into matching stacks, then fills free slots; false if some is left over. */
	public boolean add(ItemStack stack) {
		for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
			ItemStack existing = items.get(slot);
			if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
				int moved = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
				existing.grow(moved);
				stack.shrink(moved);
			}
		}
		while (!stack.isEmpty()) {
			int free = getFreeSlot();
			if (free < 0) {
				return false;
			}
			items.set(free, stack.split(stack.getMaxStackSize()));
		}
		return true;
	}

	/** Adds the stack, dropping what doesn't fit at the player's feet. */
	public void placeItemBackInInventory(ItemStack stack, Prediction prediction) {
		if (!add(stack) && player.level() instanceof ServerLevel level) {
			player.spawnAtLocation(level, stack);
		}
	}

	public Object createInventoryUpdatePacket(int slot) {
		return "inventory slot " + slot;
	}
}
