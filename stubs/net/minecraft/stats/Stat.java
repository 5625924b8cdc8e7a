// Stand-in for the game's class of this name: one counted statistic, the same instance for a type and value.
package net.minecraft.stats;

public final class Stat<T> {
	Stat() {
	}
}
