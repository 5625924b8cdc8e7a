// Stand-in for the game's container menu: slots, data slots, clicks and shift-click moves.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
	private final MenuType<?> menuType;
	public final int containerId;
	public final List<Slot> slots = new ArrayList<>();
	private final List<ContainerData> dataSlots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		return menuType;
	}

	public abstract boolean stillValid(Player player);

	public abstract ItemStack quickMoveStack(Player player, int index);

	/** Within eight blocks of the block, and the block is still there. */
	protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
		return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
				&& player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	protected void addDataSlots(ContainerData data) {
		dataSlots.add(data);
	}

	protected void addStandardInventorySlots(Inventory inventory, int left, int top) {
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 9; column++) {
				addSlot(new Slot(inventory, column + row * 9 + 9, left + column * 18, top + row * 18));
			}
		}
		for (int column = 0; column < 9; column++) {
			addSlot(new Slot(inventory, column, left + column * 18, top + 58));
		}
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	public ItemStack getCarried() {
		return carried;
	}

	public boolean clickMenuButton(Player player, int id) {
		return false;
	}

	/**
	 * Does nothing in this stub, whereas the game sends changed slots and data slots to the menu's
	 * listeners.
	 */
	public void broadcastChanges() {
	}

	public void removed(Player player) {
		if (!carried.isEmpty()) {
			player.getInventory().placeItemBackInInventory(carried, net.minecraft.util.Prediction.SERVER_ONLY);
			carried = ItemStack.EMPTY;
		}
	}

	/** A player's click on a slot: pick up or put down the carried stack, or shift-click to move it. */
	public void clicked(int slotIndex, int button, ClickType clickType, Player player) {
		// The button is ignored in this stub, so a right click acts as a left one, whereas the
		// game then picks up half a stack or puts down a single item.
		Slot slot = getSlot(slotIndex);
		if (clickType == ClickType.QUICK_MOVE) {
			ItemStack moved = quickMoveStack(player, slotIndex);
			while (!moved.isEmpty() && ItemStack.isSameItemSameComponents(slot.getItem(), moved)) {
				moved = quickMoveStack(player, slotIndex);
			}
			return;
		}
		ItemStack inSlot = slot.getItem();
		if (carried.isEmpty()) {
			if (!inSlot.isEmpty()) {
				carried = inSlot;
				slot.setByPlayer(ItemStack.EMPTY);
			}
		} else if (slot.mayPlace(carried)) {
			if (inSlot.isEmpty()) {
				slot.setByPlayer(carried);
				carried = ItemStack.EMPTY;
			} else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
				int moved = Math.min(carried.getCount(), slot.getMaxStackSize(inSlot) - inSlot.getCount());
				inSlot.grow(moved);
				carried.shrink(moved);
				slot.setChanged();
			} else {
				slot.setByPlayer(carried);
				carried = inSlot;
			}
		}
	}

	/** Merges the stack into slots start..end-1 (backwards if reverse); true if any moved. */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		if (stack.isStackable()) {
			for (int i = start; i < end && !stack.isEmpty(); i++) {
				Slot slot = slots.get(reverse ? end - 1 - (i - start) : i);
				ItemStack existing = slot.getItem();
				if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
					int amount = Math.min(stack.getCount(), slot.getMaxStackSize(existing) - existing.getCount());
					if (amount > 0) {
						existing.grow(amount);
						stack.shrink(amount);
						slot.setChanged();
						moved = true;
					}
				}
			}
		}
		for (int i = start; i < end && !stack.isEmpty(); i++) {
			Slot slot = slots.get(reverse ? end - 1 - (i - start) : i);
			if (!slot.hasItem() && slot.mayPlace(stack)) {
				slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
				moved = true;
			}
		}
		return moved;
	}
}
