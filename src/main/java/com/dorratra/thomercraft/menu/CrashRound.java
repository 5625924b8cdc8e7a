package com.dorratra.thomercraft.menu;

record CrashRound(int stake, long startTick, int crashAt) {
	static final int BASE_MULTIPLIER = 100;
	static final int MAX_MULTIPLIER = 1000;

	// Multipliers are in hundredths; the crash point follows a heavy-tailed distribution from the roll
	static CrashRound start(int stake, long tick, double roll) {
		// The roll is in [0, 1). A roll of 0 gives 95, which crashes at once, and 0.5 gives 190.
		int crashAt = Math.min(MAX_MULTIPLIER + 1, (int) (95.0D / (1.0D - roll)));
		return new CrashRound(stake, tick, crashAt);
	}

	int multiplierAt(long now) {
		int elapsed = (int) Math.clamp(now - startTick, 0L, CrashMachineMenu.MAX_ROUND_TICKS);
		// After 60 ticks the multiplier is 100 + 60 + 3600/36 = 260.
		return Math.min(MAX_MULTIPLIER, BASE_MULTIPLIER + elapsed + elapsed * elapsed / 36);
	}

	int payoutAt(int multiplier) {
		return stake * multiplier / BASE_MULTIPLIER;
	}
}
