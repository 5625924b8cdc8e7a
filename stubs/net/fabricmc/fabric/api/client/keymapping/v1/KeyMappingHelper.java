// Stand-in for Fabric API's class of this name: only what Thomercraft calls.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
	private KeyMappingHelper() {
	}

	/** Binds the mapping so that presses of its key reach it. */
	public static KeyMapping registerKeyMapping(KeyMapping mapping) {
		KeyMapping.bind(mapping);
		return mapping;
	}
}
