/*
 * Opens a three-pocket menu for the frog backpack worn in the chest slot. The client asks for it
 * with an empty Open payload. The server checks the player and opens the menu on the worn stack.
 * BackpackContents copies that stack's CONTAINER component into the pockets and rewrites it on
 * every setChanged. The client builds the same menu over a plain three-slot container through the
 * MenuType factory, and the server syncs the slot contents into it. register must run once so that
 * the payload type and its receiver exist.
 */
package com.dorratra.thomercraft.menu;

import com.dorratra.thomercraft.item.ModItems;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

public final class FrogBackpackMenu extends AbstractContainerMenu {
	private static final Identifier ID = Identifier.fromNamespaceAndPath("thomercraft", "frog_backpack");
	/**
	 * Registered when the class initialises, so touching the class registers the menu type.
	 */
	public static final MenuType<FrogBackpackMenu> TYPE = Registry.register(
		BuiltInRegistries.MENU,
		ID,
		new MenuType<>(FrogBackpackMenu::new, FeatureFlagSet.of())
	);
	private static final int POCKETS = 3;

	private final SimpleContainer pockets;

	public FrogBackpackMenu(int id, Inventory inventory) {
		this(id, inventory, new SimpleContainer(POCKETS));
	}

	private FrogBackpackMenu(int id, Inventory inventory, ItemStack backpack) {
		this(id, inventory, new BackpackContents(backpack));
	}

	private FrogBackpackMenu(int id, Inventory inventory, SimpleContainer pockets) {
		super(TYPE, id);
		this.pockets = pockets;

		for (int index = 0; index < POCKETS; index++) {
			// The pocket slots sit in one row at x 62, 80 and 98.
			addSlot(new Slot(pockets, index, 62 + index * 18, 20) {
				@Override
				public boolean mayPlace(ItemStack stack) {
					// Rejects stacks that hold container or bundle contents, and any item that
					// reports it cannot go inside container items, so items are not nested inside
					// the backpack.
					return !stack.has(DataComponents.CONTAINER)
						&& !stack.has(DataComponents.BUNDLE_CONTENTS)
						&& stack.getItem().canFitInsideContainerItems();
				}
			});
		}

		// The player inventory slots follow the pockets. Indices 0 to 2 are pockets, and
		// everything from POCKETS up belongs to the player.
		addStandardInventorySlots(inventory, 8, 51);
	}

	public static void register() {
		PayloadTypeRegistry.serverboundPlay().register(Open.TYPE, Open.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(Open.TYPE, (payload, context) -> {
			ServerPlayer player = context.player();
			ItemStack backpack = player.getItemBySlot(EquipmentSlot.CHEST);
			// The menu opens only when no other menu is open and the chest slot holds a frog
			// backpack.
			if (player.isAlive() && !player.isSpectator()
				&& player.containerMenu == player.inventoryMenu
				&& backpack.is(ModItems.FROG_BACKPACK)) {
				player.openMenu(new SimpleMenuProvider(
					(id, inventory, owner) -> new FrogBackpackMenu(id, inventory, backpack),
					backpack.getHoverName()
				));
			}
		});
	}

	@Override
	public boolean stillValid(Player player) {
		// For a real backpack this is an identity check on the worn stack, so taking it off or
		// swapping it closes the menu.
		return pockets.stillValid(player);
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = getSlot(index);
		ItemStack stack = slot.getItem();
		if (stack.isEmpty()) {
			return ItemStack.EMPTY;
		}

		ItemStack original = stack.copy();
		// Pocket items go to the player slots starting from the last one; player items fill the
		// pockets from the first.
		boolean moved = index < POCKETS
			? moveItemStackTo(stack, POCKETS, slots.size(), true)
			: moveItemStackTo(stack, 0, POCKETS, false);
		if (!moved) {
			return ItemStack.EMPTY;
		}

		// A non-empty result tells the caller that something moved; EMPTY ends the shift-click.
		if (stack.isEmpty()) {
			slot.setByPlayer(ItemStack.EMPTY);
		} else {
			slot.setChanged();
		}
		return original;
	}

	public record Open() implements CustomPacketPayload {
		public static final Open INSTANCE = new Open();
		public static final Type<Open> TYPE = new Type<>(ID);
		/**
		 * A unit codec, so the payload carries no bytes, only its type.
		 */
		private static final StreamCodec<RegistryFriendlyByteBuf, Open> CODEC = StreamCodec.unit(INSTANCE);

		@Override
		public Type<Open> type() {
			return TYPE;
		}
	}

	private static final class BackpackContents extends SimpleContainer {
		private final ItemStack backpack;

		private BackpackContents(ItemStack backpack) {
			super(POCKETS);
			this.backpack = backpack;
			// Copies the stored pockets in; a backpack without the component starts empty.
			backpack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(getItems());
		}

		@Override
		public boolean stillValid(Player player) {
			// Compared by reference, not by contents, so an equal but different stack does not
			// keep the menu open.
			return player.getItemBySlot(EquipmentSlot.CHEST) == backpack && !backpack.isEmpty();
		}

		@Override
		public void setChanged() {
			// Rewrites the whole component from the three pockets on every change, which keeps the
			// item as the only store of the contents.
			backpack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(getItems()));
		}
	}
}
