/*
 * Spawns hell rats on open ground near a player. Twenty are requested when a player in the
 * Overworld consumes the ANDYS_CHEESE item, and one through the public summon. Both share one
 * search that walks outward from the player's block and spawns at each spot that passes. It stops
 * once the count is reached or the 5-block Manhattan radius runs out, so fewer may appear.
 */
package com.dorratra.thomercraft.entity;

import com.dorratra.thomercraft.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class HellRatsSummoner {
    private static final int SEARCH_DISTANCE = 5;
    private static final int CHEESE_SWARM_COUNT = 20;

    private HellRatsSummoner() {
    }

    public static void onItemConsumed(Level level, LivingEntity entity, ItemStack stack) {
        if (level.dimension().equals(Level.OVERWORLD) && entity instanceof ServerPlayer player && stack.is(ModItems.ANDYS_CHEESE)) {
            summon(player, CHEESE_SWARM_COUNT);
        }
    }

    public static void summon(ServerPlayer player) {
        summon(player, 1);
    }

    private static void summon(ServerPlayer player, int remaining) {
        ServerLevel level = player.level();
        // If the type's canSpawn check fails for this level, nothing is searched or spawned.
        if (!ModEntities.HELL_RATS.canSpawn(level)) {
            return;
        }

        BlockPos origin = player.blockPosition();
        // withinManhattan yields positions nearest the origin first, so rats land as close to the
        // player as the checks allow.
        for (BlockPos pos : BlockPos.withinManhattan(origin, SEARCH_DISTANCE)) {
            // Skips the player's own block, unloaded chunks and positions outside the world's
            // height.
            if (pos.equals(origin) || !level.hasChunkAt(pos) || !level.isInWorldBounds(pos)) {
                continue;
            }
            if (!SpawnPlacementTypes.ON_GROUND.isSpawnPositionOk(level, pos, ModEntities.HELL_RATS)) {
                continue;
            }

            // This is the box the rat would fill, centred on the block's bottom face. It must not
            // overlap the player, cross the world border, collide with blocks or contain liquid.
            AABB bounds = ModEntities.HELL_RATS.getSpawnAABB(Vec3.atBottomCenterOf(pos));
            if (bounds.intersects(player.getBoundingBox())
                    || !level.getWorldBorder().isWithinBounds(bounds)
                    || !level.noCollision(bounds)
                    || level.containsAnyLiquid(bounds)) {
                continue;
            }

            // remaining drops only on a successful spawn; with 20 the method returns right after
            // the twentieth.
            if (ModEntities.HELL_RATS.spawn(level, pos, EntitySpawnReason.TRIGGERED) != null && --remaining == 0) {
                return;
            }
        }
    }
}
