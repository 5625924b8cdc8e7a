/*
 * Plays the crash machine block through its menu and screen on a fresh Example game. open places
 * the block, puts emerald stacks in the inventory and uses the block, so the player's
 * containerMenu becomes the machine's menu. emeralds totals the emeralds in the 36 main slots, and
 * won reads the cash-out advancement; the tests compare these around rounds driven by button
 * presses and ticks.
 */
package com.dorratra.thomercraft.menu;

import static com.dorratra.thomercraft.menu.CrashMachineMenu.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.LIT;
import static org.junit.jupiter.api.Assertions.*;

import com.dorratra.thomercraft.block.CrashMachine;
import com.dorratra.thomercraft.screen.CrashMachineScreen;
import java.util.stream.IntStream;
import javax.imageio.ImageIO;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;
import standin.Example;

class CrashMachineTest {
	final BlockPos pos = new BlockPos(1, 64, 1);
	final Example.Game game = Example.boot();
	final ServerPlayer p = game.player();

	CrashMachineMenu open(int stacks) {
		p.level().setBlock(pos, CrashMachine.BLOCK.defaultBlockState(), 3);
		// Fills from slot 1 up, leaving slot 0 empty; menuRules stocks slot 0 itself.
		for (int i = 1; i <= stacks; i++) p.getInventory().setItem(i, new ItemStack(Items.EMERALD, 64));
		p.useItemOn(InteractionHand.MAIN_HAND, pos);
		return (CrashMachineMenu) p.containerMenu;
	}

	int emeralds() {
		// Slots 0 to 35 are the hotbar and main inventory; armor and offhand are not counted.
		return IntStream.range(0, 36).mapToObj(p.getInventory()::getItem).filter(s -> s.is(Items.EMERALD)).mapToInt(ItemStack::getCount).sum();
	}

	boolean won() {
		return p.getAdvancements().getOrStartProgress(game.server().getAdvancements().get(Identifier.parse("thomercraft:crash_machine_cash_out"))).isDone();
	}

	@Test // job 12: play until a round crashed and one was cashed out at 5.00x+
	void playerPlaysTheCrashMachine() throws Exception {
		var menu = open(2);
		var screen = (CrashMachineScreen) game.client().screen;
		assertEquals(CrashMachine.BLOCK.getName().getString(), screen.getTitle().getString());
		// Pressed once before the loop; each round then costs 2 emeralds, as the - 2 below
		// expects.
		assertTrue(screen.pressButton("+1"));
		// Runs until at least one round has crashed and the advancement is done; a cash-out alone
		// does not end it.
		for (boolean crashed = false; !crashed || !won();) {
			int left = emeralds() - 2;
			assertTrue(screen.pressButton("Start"));
			while (menu.status() == Status.RUNNING && menu.multiplier() < 500) game.tick(1);
			if (!(crashed = menu.status() == Status.CRASHED)) {
				// The multiplier is in hundredths and the payout uses integer division: at 5.12x,
				// 2 * 512 / 100 gives 10.
				left += 2 * menu.multiplier() / 100;
				// Cashing out lights the block, and ten ticks later it is unlit again.
				assertTrue(screen.pressButton("Cash Out") && p.level().getBlockState(pos).getValue(LIT));
				game.tick(10);
				assertFalse(p.level().getBlockState(pos).getValue(LIT));
			}
			assertEquals(left, emeralds());
		}
		var png = java.io.File.createTempFile("crash-machine", ".png");
		png.deleteOnExit();
		screen.saveImage(png.toPath());
		// One pixel of the saved screen image, with alpha masked off.
		assertEquals(0x657C73, ImageIO.read(png).getRGB(190, 10) & 0xFFFFFF);
	}

	@Test // stake 1..64; START needs it; running: only CASH_OUT (from 1.01x); payout in stacks
	void menuRules() {
		var menu = open(0);
		// The stake cannot go below its minimum.
		assertFalse(menu.clickMenuButton(p, DECREASE_TEN));
		// Seven +10 presses take the stake from 1 up to 11, 21 ... 61 and then to the cap of 64;
		// +1 is then refused, and START is refused because the inventory holds no emeralds.
		for (int i = 0; i < 7; i++) assertTrue(menu.clickMenuButton(p, INCREASE_TEN));
		assertFalse(menu.clickMenuButton(p, INCREASE_ONE) || menu.clickMenuButton(p, START));
		// Repeats until a round is still running at 2.00x; a round that crashed first is restarted
		// with 64 new emeralds in slot 0.
		do {
			p.getInventory().setItem(0, new ItemStack(Items.EMERALD, 64));
			assertTrue(menu.clickMenuButton(p, START));
			// While a round runs, each of button ids 0 to 5 is refused.
			for (int id = 0; id < 6; id++) assertFalse(menu.status() == Status.RUNNING && menu.clickMenuButton(p, id));
			while (menu.status() == Status.RUNNING && menu.multiplier() < 200) game.tick(1);
		} while (menu.status() != Status.RUNNING);
		// E.g. at 2.05x, 64 * 205 / 100 = 131 emeralds, which must arrive as stacks of at most 64.
		int payout = 64 * menu.multiplier() / 100;
		assertTrue(menu.clickMenuButton(p, CASH_OUT));
		assertEquals(payout, emeralds());
		assertTrue(IntStream.range(0, 36).allMatch(i -> p.getInventory().getItem(i).getCount() <= 64) && !won());
	}

	@Test // job 23 (ids: in ThomercraftLoadTest)
	void blocksHaveItems() {
		// Counts the mod's blocks whose item under the same id is a BlockItem for that block; five
		// are expected.
		assertEquals(5, BLOCK.keySet().stream().filter(id -> id.getNamespace().equals("thomercraft"))
				.filter(id -> ((BlockItem) ITEM.getValue(id)).getBlock() == BLOCK.getValue(id)).count());
	}
}
