package com.dorratra.thomercraft.screen;

import com.dorratra.thomercraft.menu.CrashMachineMenu;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Client screen for a crash-style betting machine. It reads stake, balance, multiplier, status and
 * payout from the menu and sends each button press to the server as an inventory button click. On
 * every container tick it first records the multiplier into a rolling history, then re-enables or
 * disables buttons. The background pass draws the panel and a line graph of that history, and the
 * label pass draws the text. A new run is detected by comparing the current status against the
 * status seen on the previous tick.
 */
public final class CrashMachineScreen extends AbstractContainerScreen<CrashMachineMenu> {
	private static final String KEY = "screen.thomercraft.crash_machine.";
	private static final int TEXT = 0xFFF1F5F3;
	private static final int MUTED = 0xFFBDC9C5;
	private static final int GREEN = 0xFF64E2AB;
	private static final int RED = 0xFFF58179;
	/**
	 * At most 201 samples, one per client tick, giving 200 segments (about ten seconds at 20 ticks
	 * per second).
	 */
	private static final int GRAPH_HISTORY_TICKS = 201;
	private static final int GRAPH_X = 12;
	private static final int GRAPH_Y = 28;
	private static final int GRAPH_WIDTH = 212;
	private static final int GRAPH_HEIGHT = 52;
	/**
	 * Space left of the plot for the max, mid and min labels drawn in extractLabels.
	 */
	private static final int GRAPH_LABEL_WIDTH = 24;

	/**
	 * Written only by recordMultiplier and read by drawMultiplierGraph; it keeps the last run's
	 * curve after the run ends.
	 */
	private final Deque<Integer> multiplierHistory = new ArrayDeque<>();
	private Button decreaseTen;
	private Button decreaseOne;
	private Button increaseOne;
	private Button increaseTen;
	private Button start;
	private Button cashOut;
	/**
	 * Status from the previous tick, used to spot the ticks where a run starts or stops.
	 */
	private CrashMachineMenu.Status previousStatus;

	public CrashMachineScreen(CrashMachineMenu menu, Inventory inventory, Component title) {
		// Panel size in GUI pixels: 236 wide and 230 tall.
		super(menu, inventory, title, 236, 230);
	}

	@Override
	protected void init() {
		super.init();
		// The action ids are sent to the server as button clicks, which the menu handles.
		decreaseTen = addButton("minus_ten", CrashMachineMenu.DECREASE_TEN, 12, 143, 40);
		decreaseOne = addButton("minus_one", CrashMachineMenu.DECREASE_ONE, 56, 143, 40);
		increaseOne = addButton("plus_one", CrashMachineMenu.INCREASE_ONE, 140, 143, 40);
		increaseTen = addButton("plus_ten", CrashMachineMenu.INCREASE_TEN, 184, 143, 40);
		start = addButton("start", CrashMachineMenu.START, 12, 171, 104);
		cashOut = addButton("cash_out", CrashMachineMenu.CASH_OUT, 120, 171, 104);
		// Seeded here so the first tick compares against the status at the moment the screen
		// opened.
		previousStatus = menu.status();
		updateButtons();
	}

	private Button addButton(String name, int action, int x, int y, int width) {
		return addRenderableWidget(Button.builder(Component.translatable(KEY + name), button -> {
			if (minecraft.gameMode != null) {
				minecraft.gameMode.handleInventoryButtonClick(menu.containerId, action);
			}
		}).bounds(leftPos + x, topPos + y, width, 20).build());
	}

	@Override
	protected void containerTick() {
		super.containerTick();
		recordMultiplier();
		updateButtons();
	}

	private void recordMultiplier() {
		CrashMachineMenu.Status status = menu.status();
		if (status == CrashMachineMenu.Status.RUNNING) {
			// Entering RUNNING clears the previous run's curve before taking the first sample.
			if (previousStatus != CrashMachineMenu.Status.RUNNING) {
				multiplierHistory.clear();
				multiplierHistory.addLast(menu.multiplier());
			} else {
				multiplierHistory.addLast(menu.multiplier());
				// Drops the oldest sample so the graph always shows the latest window of the run.
				if (multiplierHistory.size() > GRAPH_HISTORY_TICKS) {
					multiplierHistory.removeFirst();
				}
			}
		} else if (previousStatus == CrashMachineMenu.Status.RUNNING) {
			multiplierHistory.addLast(menu.multiplier());
			if (multiplierHistory.size() > GRAPH_HISTORY_TICKS) {
				multiplierHistory.removeFirst();
			}
		}
		previousStatus = status;
	}

	private void updateButtons() {
		boolean running = menu.status() == CrashMachineMenu.Status.RUNNING;
		// The stake can only be changed between runs and stays within 1 to MAX_STAKE.
		decreaseTen.active = decreaseOne.active = !running && menu.stake() > 1;
		increaseTen.active = increaseOne.active = !running && menu.stake() < CrashMachineMenu.MAX_STAKE;
		// Start stays disabled while the balance is below the stake, the same condition that makes
		// statusText show "insufficient".
		start.active = !running && menu.balance() >= menu.stake();
		// MIN_CASH_OUT is 1.01x, so cashing out needs at least some gain over the stake.
		cashOut.active = running && menu.multiplier() >= CrashMachineMenu.MIN_CASH_OUT;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractBackground(graphics, mouseX, mouseY, delta);
		int right = leftPos + imageWidth;
		int bottom = topPos + imageHeight;
		graphics.fill(leftPos, topPos, right, bottom, 0xFF657C73);
		graphics.fill(leftPos + 1, topPos + 1, right - 1, bottom - 1, 0xFF202C29);
		drawMultiplierGraph(graphics);
	}

	private void drawMultiplierGraph(GuiGraphicsExtractor graphics) {
		int graphLeft = leftPos + GRAPH_X;
		int graphTop = topPos + GRAPH_Y;
		int graphRight = graphLeft + GRAPH_WIDTH;
		int graphBottom = graphTop + GRAPH_HEIGHT;
		int plotLeft = graphLeft + GRAPH_LABEL_WIDTH;
		int plotRight = graphRight - 2;
		int plotTop = graphTop + 3;
		int plotBottom = graphBottom - 3;

		graphics.fill(graphLeft, graphTop, graphRight, graphBottom, 0xFF101917);
		// Grid lines at the base multiplier, at 500 (5.00x) and at the maximum.
		int[] levels = {CrashMachineMenu.BASE_MULTIPLIER, 500, CrashMachineMenu.MAX_MULTIPLIER};
		for (int level : levels) {
			int y = graphY(level, plotTop, plotBottom);
			graphics.fill(plotLeft, y, plotRight, y + 1, 0xFF31463D);
		}

		Deque<Integer> samples = multiplierHistory;
		if (samples.isEmpty()) {
			samples = new ArrayDeque<>();
			samples.add(CrashMachineMenu.BASE_MULTIPLIER);
		}

		int index = 0;
		int previousX = 0;
		int previousY = 0;
		for (int multiplier : samples) {
			// Spreads the samples evenly across the plot. For example, with a full history of 201
			// samples and a span of 185 pixels, sample 100 lands at 100 * 185 / 200 = 92 pixels
			// from plotLeft. Math.max prevents division by zero when only one sample exists.
			int x = plotLeft + index * (plotRight - plotLeft - 1) / Math.max(1, samples.size() - 1);
			int y = graphY(multiplier, plotTop, plotBottom);
			if (index > 0) {
				drawLine(graphics, previousX, previousY, x, y, statusColor());
			}
			previousX = x;
			previousY = y;
			index++;
		}
	}

	// Maps a multiplier in hundredths (1.00x to 10.00x) to a y coordinate in the plot
	private int graphY(int multiplier, int plotTop, int plotBottom) {
		// Clamping keeps out-of-range values on the plot edges. The plot runs 31 to 77 pixels
		// below topPos, so 550 maps to 77 - 450 * 46 / 900 = 54.
		int clamped = Math.clamp(multiplier, CrashMachineMenu.BASE_MULTIPLIER, CrashMachineMenu.MAX_MULTIPLIER);
		return plotBottom - (clamped - CrashMachineMenu.BASE_MULTIPLIER) * (plotBottom - plotTop)
				/ (CrashMachineMenu.MAX_MULTIPLIER - CrashMachineMenu.BASE_MULTIPLIER);
	}

	// Bresenham line drawn with 2x2 pixel dots
	private void drawLine(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int color) {
		int dx = Math.abs(x1 - x0);
		int sx = x0 < x1 ? 1 : -1;
		int dy = -Math.abs(y1 - y0);
		int sy = y0 < y1 ? 1 : -1;
		// Error term of the integer Bresenham line; dy is kept negative so one error value can
		// drive steps on both axes.
		int error = dx + dy;
		while (true) {
			graphics.fill(x0, y0, x0 + 2, y0 + 2, color);
			if (x0 == x1 && y0 == y1) {
				return;
			}
			int twiceError = 2 * error;
			// Both conditions can hold on the same step, which moves diagonally.
			if (twiceError >= dy) {
				error += dy;
				x0 += sx;
			}
			if (twiceError <= dx) {
				error += dx;
				y0 += sy;
			}
		}
	}

	@Override
	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		graphics.text(font, title, 12, 11, TEXT);
		Component balance = Component.translatable(KEY + "balance", menu.balance());
		// Right-aligns the balance with a 12 pixel margin from the panel's right edge.
		graphics.text(font, balance, imageWidth - 12 - font.width(balance), 11, GREEN);

		int center = imageWidth / 2;
		// The y positions place each label beside its grid line: max at 31, 5.00x at 57 and base
		// at 77.
		graphics.text(font, Component.translatable(KEY + "graph.max"), 13, 30, MUTED);
		graphics.text(font, Component.translatable(KEY + "graph.mid"), 13, 50, MUTED);
		graphics.text(font, Component.translatable(KEY + "graph.min"), 13, 72, MUTED);
		graphics.centeredText(font, Component.translatable(KEY + "multiplier", multiplierText()),
				center, 83, statusColor());
		graphics.centeredText(font, statusText(), center, 99, MUTED);
		graphics.centeredText(font, Component.translatable(KEY + "stake"), center, 117, MUTED);
		graphics.centeredText(font, Integer.toString(menu.stake()), center, 131, TEXT);
		graphics.centeredText(font, Component.translatable(KEY + "close_warning"), center, 199, MUTED);
		graphics.centeredText(font, Component.translatable(KEY + "cap"), center, 213, MUTED);
	}

	private Component statusText() {
		return switch (menu.status()) {
			case READY -> Component.translatable(KEY + (menu.balance() >= menu.stake() ? "ready" : "insufficient"));
			case RUNNING -> Component.translatable(KEY + "running", menu.payout());
			// The crash text is given the stake, while the running and cash-out texts are given
			// the payout.
			case CRASHED -> Component.translatable(KEY + "crashed", menu.stake());
			case CASHED_OUT -> Component.translatable(KEY + "paid", menu.payout());
		};
	}

	private int statusColor() {
		// The graph line and the multiplier text share this color, so the whole curve turns red
		// after a crash.
		return menu.status() == CrashMachineMenu.Status.CRASHED ? RED : GREEN;
	}

	// Formats a multiplier in hundredths as "x.yy"
	private String multiplierText() {
		int multiplier = menu.multiplier();
		int fraction = multiplier % 100;
		// Zero-pads the fraction, so 105 becomes "1.05" rather than "1.5", and 150 becomes "1.50".
		return multiplier / 100 + "." + (fraction < 10 ? "0" : "") + fraction;
	}
}
