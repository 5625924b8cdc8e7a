/*
 * Drives the frog backpack as a client would: pressKey sends the key press and ticks once,
 * returning the open FrogBackpackMenu or null. The pack field is the stack worn in the chest slot,
 * and pockets reads its CONTAINER component into three slots as text, so the tests can check what
 * stays in the item once the menu closes. Clicks go straight to the menu by slot index, with
 * pockets first and player slots after them.
 */
package com.dorratra.thomercraft.menu;

import static com.dorratra.thomercraft.item.ModItems.*;
import static net.minecraft.world.entity.EquipmentSlot.CHEST;
import static net.minecraft.world.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorratra.thomercraft.screen.FrogBackpackScreen;
import java.nio.file.*;
import javax.imageio.ImageIO;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;
import standin.Example;

class FrogBackpackTest {
	final Example.Game game = Example.boot();
	final ServerPlayer p = game.player();
	final ItemStack pack = new ItemStack(FROG_BACKPACK);

	FrogBackpackMenu pressKey() {
		game.client().pressKey(66); // B, the key's default on a fresh install
		game.tick(1);
		// Null when the press opened nothing, as when no backpack is worn.
		return p.containerMenu instanceof FrogBackpackMenu menu ? menu : null;
	}

	String pockets() {
		// Three slots, the number of pockets the tests read.
		NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
		pack.get(DataComponents.CONTAINER).copyInto(items);
		return items.toString();
	}

	@Test // job 13: the key opens the pockets; items go in (click, shift-click), stay in the component, come out (shift-click)
	void backpackKeyOpensItsPockets() throws Exception {
		p.setItemSlot(CHEST, pack);
		p.getInventory().setItem(0, new ItemStack(Items.EMERALD, 10));
		p.getInventory().setItem(1, new ItemStack(CHICKEN_NUGGET, 5));
		var menu = pressKey();
		var screen = (FrogBackpackScreen) game.client().screen;
		assertSame(menu, screen.getMenu());
		assertEquals("Frog Backpack", screen.getTitle().getString());
		// Slot 30 comes after the 3 pockets and 27 main slots, so 30 and 31 are hotbar 0 and 1.
		menu.clicked(30, 0, QUICK_MOVE, p); // hotbar 0 -> first pocket
		// Picks up the nuggets from hotbar 1, then the next click drops them into pocket 2, which
		// is slot 1.
		menu.clicked(31, 0, PICKUP, p);
		menu.clicked(1, 0, PICKUP, p);
		var png = Files.createDirectories(Path.of("target/screens")).resolve("frog_backpack.png");
		screen.saveImage(png);
		var image = ImageIO.read(png.toFile()); // pocket 1 holds an item, pocket 2 is empty
		assertEquals(0xC6C6C6, image.getRGB(2 * (125 + 80 + 12), 2 * (53 + 22)) & 0xFFFFFF);
		assertEquals(0x52705F, image.getRGB(2 * (125 + 98 + 12), 2 * (53 + 22)) & 0xFFFFFF);
		// Closing the screen puts the player back in the inventory menu while the items stay in
		// the component.
		game.client().setScreen(null);
		assertSame(p.inventoryMenu, p.containerMenu);
		var kept = "[10 minecraft:emerald, 5 thomercraft:chicken_nugget, 0 minecraft:air]";
		assertEquals(kept, pockets());
		// Reopening shows the same three stacks in menu slots 0 to 2.
		assertEquals(kept, (menu = pressKey()).slots.subList(0, 3).stream().map(s -> s.getItem()).toList().toString());
		menu.clicked(0, 0, QUICK_MOVE, p); // back to the inventory, filled from the end
		assertEquals("10 minecraft:emerald", p.getInventory().getItem(8).toString());
		assertTrue(pockets().startsWith("[0 "));
	}

	@Test // unworn: nothing opens (key, or a sent payload); bundles and backpacks refused; swapping the worn stack closes it
	void pocketRulesAndValidity() {
		// With nothing worn, neither the key nor a directly sent Open payload opens a menu.
		assertNull(pressKey());
		ClientPlayNetworking.send(FrogBackpackMenu.Open.INSTANCE);
		assertSame(p.inventoryMenu, p.containerMenu);
		p.setItemSlot(CHEST, pack);
		p.getInventory().setItem(0, new ItemStack(Items.BUNDLE));
		p.getInventory().setItem(1, new ItemStack(FROG_BACKPACK));
		var menu = pressKey();
		// Both moves below are refused: the bundle stays in hotbar 0, the spare backpack stays on
		// the cursor, and all pockets stay empty.
		menu.clicked(30, 0, QUICK_MOVE, p);
		menu.clicked(31, 0, PICKUP, p);
		menu.clicked(0, 0, PICKUP, p);
		assertTrue(menu.getCarried().is(FROG_BACKPACK) && menu.getSlot(30).getItem().is(Items.BUNDLE));
		assertEquals("[0 minecraft:air, 0 minecraft:air, 0 minecraft:air]", pockets());
		game.tick(1);
		assertSame(menu, p.containerMenu);
		// Another backpack stack in the chest slot, even of the same item, closes the open menu on
		// the next tick.
		p.setItemSlot(CHEST, new ItemStack(FROG_BACKPACK));
		game.tick(1);
		assertSame(p.inventoryMenu, p.containerMenu);
		assertNull(game.client().screen);
	}
}
