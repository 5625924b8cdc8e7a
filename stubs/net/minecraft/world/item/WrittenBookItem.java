// Stand-in for the game's written book item.
package net.minecraft.world.item;

public class WrittenBookItem extends Item {
	public WrittenBookItem(Properties properties) {
		super(properties);
	}
}
