// Stand-in for the game's simple container.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final NonNullList<ItemStack> items;

	public SimpleContainer(int size) {
		this.items = NonNullList.withSize(size, ItemStack.EMPTY);
	}

	public NonNullList<ItemStack> getItems() {
		return items;
	}

	@Override
	public int getContainerSize() {
		return items.size();
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		// Stores the stack as given, while the game's container also trims its count to the
		// maximum stack size.
		items.set(slot, stack);
		setChanged();
	}

	@Override
	public ItemStack removeItem(int slot, int count) {
		ItemStack taken = items.get(slot).split(count);
		if (items.get(slot).isEmpty()) {
			items.set(slot, ItemStack.EMPTY);
		}
		setChanged();
		return taken;
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}
}
