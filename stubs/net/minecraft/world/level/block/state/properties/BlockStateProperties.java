// Stand-in for the game's block state properties: only "lit".
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
	public static final BooleanProperty LIT = BooleanProperty.create("lit");

	private BlockStateProperties() {
	}
}
