/*
 * Runs a crash wager game on a player's emeralds, and only the server applies the rules. Stake,
 * status, multiplier, balance and payout live in a five-slot container data that the menu syncs to
 * the client, which reads them through the public getters. A start click takes the stake and
 * creates a CrashRound. broadcastChanges then advances that round each time it runs. The round
 * ends when the multiplier reaches the crash point and the stake is lost, when the player cashes
 * out, or when the multiplier cap forces a payout.
 */
package com.dorratra.thomercraft.menu;

import com.dorratra.thomercraft.block.CrashMachine;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class CrashMachineMenu extends AbstractContainerMenu {
	public static final int MAX_STAKE = 64;
	public static final int BASE_MULTIPLIER = 100;
	/**
	 * The lowest multiplier, in hundredths, at which a manual cash out is accepted, so a player
	 * cannot cash out at the starting 1.00x.
	 */
	public static final int MIN_CASH_OUT = 101;
	public static final int MAX_MULTIPLIER = 1000;
	/**
	 * CrashRound stops raising the multiplier after this many ticks, although its curve reaches
	 * the 1000 cap at about 163 ticks.
	 */
	public static final int MAX_ROUND_TICKS = 200;

	/**
	 * Button ids that arrive through clickMenuButton.
	 */
	public static final int DECREASE_TEN = 0;
	public static final int DECREASE_ONE = 1;
	public static final int INCREASE_ONE = 2;
	public static final int INCREASE_TEN = 3;
	public static final int START = 4;
	public static final int CASH_OUT = 5;

	private static final Identifier ADVANCEMENT = Identifier.fromNamespaceAndPath("thomercraft", "crash_machine_cash_out");
	private static final int ADVANCEMENT_MULTIPLIER = 500;

	/**
	 * Indices into data. STATUS holds a Status ordinal, so its default of 0 reads as READY.
	 */
	private static final int STATUS = 0;
	private static final int STAKE = 1;
	private static final int MULTIPLIER = 2;
	private static final int BALANCE = 3;
	private static final int PAYOUT = 4;

	private final Inventory inventory;
	private final ContainerLevelAccess access;
	private final SimpleContainerData data = new SimpleContainerData(5);

	/**
	 * The round running on the server, or null when none runs; clicks use this to tell a running
	 * round from setup.
	 */
	private CrashRound round;

	/**
	 * The client-side constructor. With the null access, stillValid skips the block distance
	 * check.
	 */
	public CrashMachineMenu(int id, Inventory inventory) {
		this(id, inventory, ContainerLevelAccess.NULL);
	}

	public CrashMachineMenu(int id, Inventory inventory, ContainerLevelAccess access) {
		super(CrashMachine.MENU, id);
		this.inventory = inventory;
		this.access = access;
		data.set(STAKE, 1);
		data.set(MULTIPLIER, BASE_MULTIPLIER);
		// Only the server counts the real inventory; the client gets the balance through the data
		// slot.
		if (inventory.player instanceof ServerPlayer) {
			data.set(BALANCE, countEmeralds());
		}
		addDataSlots(data);
	}

	@Override
	public boolean stillValid(Player player) {
		return AbstractContainerMenu.stillValid(access, player, CrashMachine.BLOCK);
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return ItemStack.EMPTY;
	}

	@Override
	public void broadcastChanges() {
		// Advancing here on every broadcast makes the multiplier climb and crash with no further
		// clicks. The balance is refreshed too, so emeralds gained or spent elsewhere show up.
		if (inventory.player instanceof ServerPlayer player && canPlay(player)) {
			advanceRound(player);
			data.set(BALANCE, countEmeralds());
		}
		super.broadcastChanges();
	}

	@Override
	public boolean clickMenuButton(Player player, int id) {
		if (!(player instanceof ServerPlayer serverPlayer) || !canPlay(serverPlayer)) {
			return false;
		}

		// Advancing first means a cash out click is judged against the current multiplier, not the
		// last synced one. While a round runs, all other buttons are ignored.
		boolean wasRunning = round != null;
		advanceRound(serverPlayer);
		if (wasRunning) {
			// The round may have crashed or been paid out while advancing
			if (id == CASH_OUT && round != null && multiplier() >= MIN_CASH_OUT) {
				cashOut(serverPlayer, multiplier());
				return true;
			}
			return false;
		}
		return switch (id) {
			case DECREASE_TEN -> changeStake(-10);
			case DECREASE_ONE -> changeStake(-1);
			case INCREASE_ONE -> changeStake(1);
			case INCREASE_TEN -> changeStake(10);
			case START -> startRound(serverPlayer);
			default -> false;
		};
	}

	@Override
	public void removed(Player player) {
		// Closing the menu drops a running round with no payout; the stake was already taken when
		// the round started.
		round = null;
		super.removed(player);
	}

	private boolean canPlay(ServerPlayer player) {
		return player == inventory.player && player.containerMenu == this && player.isAlive()
			&& !player.isSpectator() && stillValid(player);
	}

	private boolean startRound(ServerPlayer player) {
		int stake = stake();
		int balance = countEmeralds();
		// Re-syncs the balance so the client sees why the start was refused.
		if (balance < stake) {
			data.set(BALANCE, balance);
			return false;
		}

		withdraw(player, stake);
		// Example: a roll of 0.5 gives a crash point of 95 / 0.5 = 190, which is 1.90x. A roll of
		// 0.0 gives 95, below the starting 100, so the next advance crashes at once.
		round = CrashRound.start(stake, player.level().getGameTime(), player.getRandom().nextDouble());
		data.set(STATUS, Status.RUNNING.ordinal());
		data.set(MULTIPLIER, BASE_MULTIPLIER);
		data.set(BALANCE, balance - stake);
		// The payout starts at the stake, its value at 1.00x.
		data.set(PAYOUT, stake);
		return true;
	}

	private boolean changeStake(int delta) {
		// The stake is clamped to 1..MAX_STAKE, and a click that cannot move it past a bound
		// returns false. Any real change resets the shown result to READY.
		int changed = Math.clamp(stake() + delta, 1, MAX_STAKE);
		if (changed == stake()) {
			return false;
		}

		data.set(STAKE, changed);
		data.set(STATUS, Status.READY.ordinal());
		data.set(MULTIPLIER, BASE_MULTIPLIER);
		data.set(PAYOUT, 0);
		return true;
	}

	private void advanceRound(ServerPlayer player) {
		if (round == null) {
			return;
		}

		// Example: 30 ticks after the start the multiplier is 100 + 30 + 900 / 36 = 155, so a
		// stake of 10 pays 10 * 155 / 100 = 15.
		int multiplier = round.multiplierAt(player.level().getGameTime());
		if (multiplier >= round.crashAt()) {
			// Shows the crash point, but never below 1.00x for rounds that crashed at once.
			data.set(MULTIPLIER, Math.max(BASE_MULTIPLIER, round.crashAt()));
			data.set(STATUS, Status.CRASHED.ordinal());
			data.set(PAYOUT, 0);
			round = null;
			player.level().playSound(null, player.blockPosition(), SoundEvents.ANVIL_LAND, SoundSource.BLOCKS, 0.35F, 0.75F);
		} else if (multiplier >= MAX_MULTIPLIER) {
			cashOut(player, multiplier);
		} else {
			data.set(MULTIPLIER, multiplier);
			data.set(PAYOUT, round.payoutAt(multiplier));
		}
	}

	private void cashOut(ServerPlayer player, int multiplier) {
		int payout = round.payoutAt(multiplier);
		// Cleared before paying, so later advances and clicks find no round to pay a second time.
		round = null;
		data.set(MULTIPLIER, multiplier);
		data.set(PAYOUT, payout);
		data.set(STATUS, Status.CASHED_OUT.ordinal());

		int maxStack = Items.EMERALD.getDefaultMaxStackSize();
		// Splits the payout into full stacks. For example, 130 emeralds with a stack size of 64 go
		// back as 64, 64 and 2.
		for (int remaining = payout; remaining > 0; remaining -= maxStack) {
			inventory.placeItemBackInInventory(new ItemStack(Items.EMERALD, Math.min(remaining, maxStack)), Prediction.SERVER_ONLY);
		}
		data.set(BALANCE, countEmeralds());
		player.level().playSound(null, player.blockPosition(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.BLOCKS, 0.75F, 1.1F);
		access.execute(CrashMachine.BLOCK::pulse);

		// Multipliers are in hundredths, so the advancement needs a cash out at 5.00x or more. If
		// the advancement is not loaded, nothing is awarded.
		if (multiplier >= ADVANCEMENT_MULTIPLIER) {
			AdvancementHolder advancement = player.level().getServer().getAdvancements().get(ADVANCEMENT);
			if (advancement != null) {
				player.getAdvancements().award(advancement, "cash_out");
			}
		}
	}

	/**
	 * Counts only the INVENTORY_SIZE main slots, the same ones withdraw takes from.
	 */
	private int countEmeralds() {
		int count = 0;
		for (int slot = 0; slot < Inventory.INVENTORY_SIZE; slot++) {
			ItemStack stack = inventory.getItem(slot);
			if (stack.is(Items.EMERALD)) {
				count += stack.getCount();
			}
		}
		return count;
	}

	private void withdraw(ServerPlayer player, int stake) {
		// Takes emeralds slot by slot until the stake is covered; startRound checks the balance
		// first. Each slot it touches is sent to the client at once.
		for (int slot = 0; slot < Inventory.INVENTORY_SIZE && stake > 0; slot++) {
			ItemStack stack = inventory.getItem(slot);
			if (stack.is(Items.EMERALD)) {
				stake -= inventory.removeItem(slot, stake).getCount();
				player.connection.send(inventory.createInventoryUpdatePacket(slot));
			}
		}
		inventory.setChanged();
	}

	public Status status() {
		// Indexes the enum by the synced ordinal, so STATUS must only ever hold a value from
		// Status.ordinal().
		return Status.values()[data.get(STATUS)];
	}

	public int stake() {
		return data.get(STAKE);
	}

	public int multiplier() {
		return data.get(MULTIPLIER);
	}

	public int balance() {
		return data.get(BALANCE);
	}

	public int payout() {
		return data.get(PAYOUT);
	}

	public enum Status {
		READY,
		RUNNING,
		CRASHED,
		CASHED_OUT
	}
}
