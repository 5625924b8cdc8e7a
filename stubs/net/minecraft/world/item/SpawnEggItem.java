// Stand-in for the game's spawn egg: used on a block, it spawns its entity on top.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
	public SpawnEggItem(Properties properties) {
		super(properties);
	}

	public EntityType<?> getType() {
		return spawnEggType;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		if (!(context.getLevel() instanceof ServerLevel level)) {
			return InteractionResult.SUCCESS;
		}
		// Unlike the game, it always spawns above the block, whichever face was clicked.
		if (spawnEggType.spawn(level, context.getClickedPos().above(), EntitySpawnReason.SPAWN_ITEM_USE) == null) {
			return InteractionResult.PASS;
		}
		context.getItemInHand().shrink(1);
		return InteractionResult.SUCCESS;
	}
}
