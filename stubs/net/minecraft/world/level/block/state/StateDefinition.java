// Stand-in for the game's state definition: the properties a block declares.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class StateDefinition {
	private final BlockState any;

	private StateDefinition(BlockState any) {
		this.any = any;
	}

	public BlockState any() {
		return any;
	}

	public static final class Builder {
		private final Block block;
		private final Map<String, Boolean> values = new HashMap<>();

		public Builder(Block block) {
			this.block = block;
		}

		public Builder add(BooleanProperty... properties) {
			for (BooleanProperty property : properties) {
				values.put(property.name(), false);
			}
			return this;
		}

		public StateDefinition create() {
			// Only one state is built, with each property false; the game's definition holds every
			// combination.
			return new StateDefinition(new BlockState(block, Map.copyOf(values)));
		}
	}
}
