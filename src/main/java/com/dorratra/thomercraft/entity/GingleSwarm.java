/*
 * Starts Gingle swarms in the overworld on every seventh day during the thousand ticks before
 * nightfall, and on demand through a gamemaster command. Each server tick checks the clock, a
 * persisted last-swarm-day attachment, difficulty and mob game rules, then starts one swarm per
 * cluster of eligible players. spawnSwarm picks random ring offsets, findSpawnPosition checks each
 * column, and every member gets a shared expiry through joinSwarm. register must run once to hook
 * the tick and the command.
 */
package com.dorratra.thomercraft.entity;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;

/** Weekly Gingle invasions, plus an operator command that starts one. */
final class GingleSwarm {
    private static final int TICKS_PER_DAY = 24_000;
    private static final int DAYS_PER_WEEK = 7;
    /**
     * Together with NIGHTFALL this gives a window from time-of-day 12,000 up to 12,999.
     */
    private static final int SUNSET = 12_000;
    private static final int NIGHTFALL = 13_000;
    private static final int SWARM_SIZE = 60;
    /**
     * 12,000 ticks is ten minutes at 20 ticks per second.
     */
    private static final int SWARM_LIFETIME = 12_000;
    private static final int MIN_SPAWN_DISTANCE = 8;
    private static final int MAX_SPAWN_DISTANCE = 24;
    private static final int VERTICAL_SEARCH_DISTANCE = 6;
    /**
     * 480 random tries to place up to 60 Gingles.
     */
    private static final int SPAWN_ATTEMPTS = SWARM_SIZE * 8;
    /**
     * Stored persistently on the overworld level, so a finished week is not repeated after a
     * restart.
     */
    private static final AttachmentType<Long> LAST_SWARM_DAY = AttachmentRegistry.createPersistent(
            Identifier.fromNamespaceAndPath("thomercraft", "last_gingle_swarm_day"), Codec.LONG);

    private GingleSwarm() {}

    static void register() {
        ServerTickEvents.END_SERVER_TICK.register(GingleSwarm::onServerTick);
        CommandRegistrationCallback.EVENT.register((dispatcher, registries, environment) -> dispatcher.register(
                Commands.literal("gingle_swarm")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(context -> runCommand(context.getSource()))));
    }

    /**
     * The result is the number spawned, and it needs a player source. Unlike the weekly swarm, it
     * ignores the mob game rules and leaves the last-swarm day untouched.
     */
    private static int runCommand(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        ServerLevel level = player.level();
        if (!level.dimension().equals(Level.OVERWORLD)) {
            source.sendFailure(Component.translatable("commands.thomercraft.gingle_swarm.overworld"));
            return 0;
        }
        if (level.getDifficulty() == Difficulty.PEACEFUL) {
            source.sendFailure(Component.translatable("commands.thomercraft.gingle_swarm.peaceful"));
            return 0;
        }
        int spawned = spawnSwarm(level, player.blockPosition());
        if (spawned == 0) source.sendFailure(Component.translatable(
                "commands.thomercraft.gingle_swarm.no_space"));
        else source.sendSuccess(() -> Component.translatable(
                "commands.thomercraft.gingle_swarm.success",
                spawned), false);
        return spawned;
    }

    private static void onServerTick(MinecraftServer server) {
        ServerLevel level = server.overworld();
        long time = level.getOverworldClockTime();
        long day = time / TICKS_PER_DAY;
        long timeOfDay = time % TICKS_PER_DAY;
        // Example: time 180,500 gives day 7 and time-of-day 12,500, so it passes. Day 0 never
        // qualifies.
        if (day == 0 || day % DAYS_PER_WEEK != 0 || timeOfDay < SUNSET || timeOfDay >= NIGHTFALL) return;
        // The window lasts 1,000 ticks. This check stops a second swarm on later ticks of the same
        // day.
        if (day <= level.getAttachedOrElse(LAST_SWARM_DAY, 0L)) return;
        if (level.getDifficulty() == Difficulty.PEACEFUL
                || !level.getGameRules().get(GameRules.SPAWN_MOBS)
                || !level.getGameRules().get(GameRules.SPAWN_MONSTERS)) return;

        List<ServerPlayer> players = level.getPlayers(player ->
                player.isAlive() && !player.isCreative() && !player.isSpectator());
        if (players.isEmpty()) return;

        // Mark the week as observed even if every attempt lacks space.
        level.setAttached(LAST_SWARM_DAY, day);
        List<BlockPos> swarmCenters = new ArrayList<>();
        for (ServerPlayer player : players) {
            BlockPos origin = player.blockPosition();
            // closerThan tests distance under 24 blocks. A player near an existing centre only
            // gets the message and no new swarm.
            boolean nearSwarm = swarmCenters.stream().anyMatch(center -> center.closerThan(origin, MAX_SPAWN_DISTANCE));
            if (!nearSwarm) {
                // Failed centres are not recorded, so a nearby player can still try their own
                // swarm, and this player gets no message.
                if (spawnSwarm(level, origin) == 0) continue;
                swarmCenters.add(origin);
            }
            player.sendSystemMessage(Component.translatable("event.thomercraft.gingle_swarm"), true);
        }
    }

    private static int spawnSwarm(ServerLevel level, BlockPos origin) {
        var random = level.getRandom();
        // Every member of one swarm shares the same expiry.
        long expiresAt = level.getGameTime() + SWARM_LIFETIME;
        int spawned = 0;
        for (int attempt = 0; attempt < SPAWN_ATTEMPTS && spawned < SWARM_SIZE; attempt++) {
            int dx = random.nextIntBetweenInclusive(-MAX_SPAWN_DISTANCE, MAX_SPAWN_DISTANCE);
            int dz = random.nextIntBetweenInclusive(-MAX_SPAWN_DISTANCE, MAX_SPAWN_DISTANCE);
            int distanceSquared = dx * dx + dz * dz;
            // Keeps offsets in a ring 8 to 24 blocks out. Example: (5, 5) gives 50, under 64, and
            // is rejected. (20, 20) gives 800, over 576, and is rejected.
            if (distanceSquared < MIN_SPAWN_DISTANCE * MIN_SPAWN_DISTANCE
                    || distanceSquared > MAX_SPAWN_DISTANCE * MAX_SPAWN_DISTANCE) continue;

            BlockPos column = origin.offset(dx, 0, dz);
            // Skips columns that are not loaded or whose entities would not tick.
            if (!level.isLoaded(column) || !level.isPositionEntityTicking(column)) continue;
            BlockPos pos = findSpawnPosition(level, column);
            if (pos == null) continue;

            GingleEntity gingle = ModEntities.GINGLE.create(level, EntitySpawnReason.TRIGGERED);
            // Creation failing would fail for every remaining attempt too, so the loop stops.
            if (gingle == null) break;
            gingle.snapTo(pos, random.nextFloat() * 360.0F, 0.0F);
            gingle.joinSwarm(expiresAt);
            if (level.addFreshEntity(gingle)) spawned++;
        }
        return spawned;
    }

    /** Searches a short vertical band around the column for a free ground spawn spot. */
    private static BlockPos findSpawnPosition(ServerLevel level, BlockPos column) {
        for (int offset = 0; offset <= VERTICAL_SEARCH_DISTANCE * 2; offset++) {
            // Alternates around the column: offsets 0 to 12 give dy 0, 1, -1, 2, -2, and so on up
            // to 6, -6, so it checks 13 heights, nearest first.
            int dy = (offset % 2 == 0 ? -offset : offset + 1) / 2;
            BlockPos pos = column.above(dy);
            // Rejects spots whose block above lies outside build height, or where ground placement
            // is not allowed.
            if (level.isOutsideBuildHeight(pos.above())
                    || !SpawnPlacementTypes.ON_GROUND.isSpawnPositionOk(level, pos, ModEntities.GINGLE)) continue;

            double x = pos.getX() + 0.5;
            double z = pos.getZ() + 0.5;
            AABB bounds = ModEntities.GINGLE.getSpawnAABB(x, pos.getY(), z);
            // The spot must be inside the world border, free of block collisions and living
            // entities, and have no live player within 8 blocks.
            if (level.getWorldBorder().isWithinBounds(bounds)
                    && level.noCollision(bounds)
                    && level.getEntitiesOfClass(LivingEntity.class, bounds).isEmpty()
                    && !level.hasNearbyAlivePlayer(x, pos.getY(), z, MIN_SPAWN_DISTANCE)) return pos;
        }
        return null;
    }
}
