/*
 * Counts each player's consecutive chicken tendies on the server and, on the third in a row within
 * the timeout, spawns one Dupre in front of them. onItemConsumed reads and updates the shared
 * SEQUENCES map, which is keyed by player UUID. The handlers hooked in register drop a player's
 * entry when they leave or die, so register must run once at startup. Any other consumed item
 * clears the entry.
 */
package com.dorratra.thomercraft.entity;

import com.dorratra.thomercraft.Thomercraft;
import com.dorratra.thomercraft.item.ModItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * Summons Dupre after three chicken tendies have been eaten in rapid
 * succession. The count resets on any other consumed item, when the player
 * leaves or dies, and immediately after a summon.
 */
public final class DupreSummoner {
    private static final int REQUIRED_TENDIES = 3;
    /**
     * 20 ticks per second times 60, so 1200 ticks. The gap is measured from the last tendie eaten,
     * not the first.
     */
    private static final int SEQUENCE_TIMEOUT_TICKS = 20 * 60;
    private static final int SPAWN_DISTANCE = 7;
    private static final Map<UUID, Sequence> SEQUENCES = new HashMap<>();

    private DupreSummoner() {}

    public static void register() {
        ServerPlayerEvents.LEAVE.register(player -> SEQUENCES.remove(player.getUUID()));
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof ServerPlayer player) SEQUENCES.remove(player.getUUID());
        });
    }

    public static void onItemConsumed(Level level, LivingEntity entity, ItemStack stack) {
        if (level.isClientSide() || !(entity instanceof ServerPlayer player)) return;
        UUID playerId = player.getUUID();
        if (!stack.is(ModItems.CHICKEN_TENDIES)) {
            SEQUENCES.remove(playerId);
            return;
        }

        var server = level.getServer();
        if (server == null || !server.isSameThread()) return;
        long now = server.getTickCount();
        Sequence previous = SEQUENCES.get(playerId);
        // Example: the previous entry is (2, 1000). At tick 1500 the gap is 500, so the count
        // becomes 3 and triggers. At tick 2300 the gap is 1300, which exceeds 1200, so the count
        // restarts at 1.
        int count = previous == null || now - previous.lastTick > SEQUENCE_TIMEOUT_TICKS ? 1 : previous.count + 1;
        if (count < REQUIRED_TENDIES) {
            SEQUENCES.put(playerId, new Sequence(count, now));
            return;
        }

        // The entry is cleared before summoning, so a summon that is skipped or fails still needs
        // three fresh tendies to try again.
        SEQUENCES.remove(playerId);
        summon(player);
    }

    private static void summon(ServerPlayer player) {
        Level level = player.level();
        // If any living Dupre is within 128 blocks, nothing spawns and the tendies are still
        // spent.
        AABB area = player.getBoundingBox().inflate(128.0D);
        boolean alreadyPresent = level.getEntitiesOfClass(DupreEntity.class, area).stream()
                .anyMatch(LivingEntity::isAlive);
        if (alreadyPresent) return;

        DupreEntity dupre = ModEntities.DUPRE.create(level, EntitySpawnReason.TRIGGERED);
        if (dupre == null) {
            Thomercraft.LOGGER.error("Could not create Dupre entity after the tendies trigger.");
            return;
        }

        float yaw = player.getYRot();
        double yawRadians = Math.toRadians(yaw);
        // A yaw of 0 faces +Z, so -sin and +cos give the point 7 blocks ahead. Example: yaw 90
        // gives sin 1 and cos 0, so x is 7 below the player's x and z is unchanged.
        int x = (int) Math.floor(player.getX() - Math.sin(yawRadians) * SPAWN_DISTANCE);
        int z = (int) Math.floor(player.getZ() + Math.cos(yawRadians) * SPAWN_DISTANCE);
        BlockPos surface = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos(x, player.getBlockY(), z));
        dupre.setPos(surface.getX() + 0.5D, surface.getY(), surface.getZ() + 0.5D);
        // Adding 180 degrees turns Dupre to face back toward the player.
        dupre.setYRot(yaw + 180.0F);
        dupre.setXRot(0.0F);
        if (!level.addFreshEntity(dupre)) return;
        // The roar only plays when the entity was actually added to the level.
        player.playSound(SoundEvents.RAVAGER_ROAR, 1.0F, 0.8F);
    }

    private record Sequence(int count, long lastTick) {}
}
