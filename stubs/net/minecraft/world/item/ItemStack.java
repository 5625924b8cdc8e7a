// Stand-in for the game's item stack: an item, a count and its own components over the item's.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> patch = new HashMap<>();

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		if (this != EMPTY) {
			this.count = count;
		}
	}

	public void shrink(int amount) {
		setCount(count - amount);
	}

	public void grow(int amount) {
		setCount(count + amount);
	}

	public ItemStack split(int amount) {
		int taken = Math.min(amount, getCount());
		ItemStack split = copyWithCount(taken);
		shrink(taken);
		return split;
	}

	public ItemStack copy() {
		return copyWithCount(getCount());
	}

	public ItemStack copyWithCount(int newCount) {
		if (isEmpty()) {
			return EMPTY;
		}
		ItemStack copy = new ItemStack(item, newCount);
		copy.patch.putAll(patch);
		return copy;
	}

	public int getMaxStackSize() {
		Integer size = get(DataComponents.MAX_STACK_SIZE);
		// A stack with no size component counts as 64 here, but the game falls back to 1.
		return size == null ? 64 : size;
	}

	public boolean isStackable() {
		return getMaxStackSize() > 1;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		if (isEmpty()) {
			return null;
		}
		if (patch.containsKey(type)) {
			return (T) patch.get(type);
		}
		return (T) item.components().get(type);
	}

	public boolean has(DataComponentType<?> type) {
		return get(type) != null;
	}

	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		T value = get(type);
		return value == null ? fallback : value;
	}

	public <T> void set(DataComponentType<T> type, T value) {
		patch.put(type, value);
	}

	public Component getHoverName() {
		// Only the item name component is read, whereas the game shows a custom name first when
		// one is set.
		Component name = get(DataComponents.ITEM_NAME);
		return name != null ? name : getItem().getName();
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		if (a.getItem() != b.getItem()) {
			return false;
		}
		if (a.isEmpty()) {
			return b.isEmpty();
		}
		return Objects.equals(a.patch, b.patch);
	}

	/** Uses the stack on a block; a use that acts counts toward the item-used stat. */
	public InteractionResult useOn(UseOnContext context) {
		Item used = getItem();
		InteractionResult result = used.useOn(context);
		Player player = context.getPlayer();
		if (player != null && result.consumesAction()) {
			player.awardStat(Stats.ITEM_USED.get(used), 1);
		}
		return result;
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem();
	}
}
