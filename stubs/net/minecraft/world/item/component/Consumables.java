// Stand-in for the game's stock consumables.
package net.minecraft.world.item.component;

public final class Consumables {
	public static final Consumable DEFAULT_FOOD = defaultFood().build();

	private Consumables() {
	}

	public static Consumable.Builder defaultFood() {
		return Consumable.builder();
	}
}
