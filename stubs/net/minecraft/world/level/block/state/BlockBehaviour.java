// Stand-in for the game's block behaviour properties.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public final class BlockBehaviour {
	private BlockBehaviour() {
	}

	public static final class Properties {
		/**
		 * A null id is not refused here, though the game's block needs one to be set.
		 */
		ResourceKey<Block> key;
		boolean collision = true;

		public static Properties of() {
			return new Properties();
		}

		public Properties setId(ResourceKey<Block> key) {
			this.key = key;
			return this;
		}

		public Properties noCollision() {
			this.collision = false;
			return this;
		}

		public ResourceKey<Block> key() {
			return key;
		}

		public boolean collision() {
			return collision;
		}
	}
}
