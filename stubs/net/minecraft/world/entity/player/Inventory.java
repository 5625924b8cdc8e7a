// Stand-in for the game's player inventory: 36 slots, slot 0-8 the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Prediction;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public final class Inventory extends SimpleContainer {
	public static final int INVENTORY_SIZE = 36;

	public final Player player;
	private int selected;

	public Inventory(Player player) {
		super(INVENTORY_SIZE);
		this.player = player;
	}

	@Override
	public boolean stillValid(Player player) {
		return player == this.player && player.isAlive();
	}

	public int getSelectedSlot() {
		return selected;
	}

	public ItemStack getSelectedItem() {
		return getItem(selected);
	}

	public int getFreeSlot() {
		for (int slot = 0; slot < INVENTORY_SIZE; slot++) {
			if (getItem(slot).isEmpty()) {
				return slot;
			}
		}
		return -1;
	}

	/** Merges into matching stacks, then fills free slots; false if some is left over. */
	public boolean add(ItemStack stack) {
		for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
			ItemStack existing = getItem(slot);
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
			setItem(free, stack.split(stack.getMaxStackSize()));
		}
		return true;
	}

	/** Adds the stack, dropping what doesn't fit at the player's feet. */
	public void placeItemBackInInventory(ItemStack stack, Prediction prediction) {
		if (!add(stack) && player.level() instanceof ServerLevel level) {
			player.spawnAtLocation(level, stack);
		}
	}

	/**
	 * Returns a plain text string in this stub, unlike the game, which builds a network packet for
	 * the slot.
	 */
	public Object createInventoryUpdatePacket(int slot) {
		return "inventory slot " + slot;
	}
}
