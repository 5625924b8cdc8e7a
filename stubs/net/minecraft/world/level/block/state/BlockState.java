// Stand-in for the game's block state: a block and its boolean property values.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public record BlockState(Block getBlock, Map<String, Boolean> values) {
	public boolean is(Block block) {
		return getBlock == block;
	}

	public boolean isAir() {
		return getBlock.isAir();
	}

	public boolean blocksMotion() {
		return getBlock.hasCollision();
	}

	public Boolean getValue(BooleanProperty property) {
		Boolean value = values.get(property.name());
		if (value == null) {
			throw new IllegalArgumentException(getBlock + " has no property " + property.name());
		}
		return value;
	}

	public BlockState setValue(BooleanProperty property, boolean value) {
		getValue(property);
		Map<String, Boolean> changed = new TreeMap<>(values);
		changed.put(property.name(), value);
		// Makes a new state each call, where the game reuses one shared state per value set;
		// compare with equals.
		return new BlockState(getBlock, Map.copyOf(changed));
	}
}
