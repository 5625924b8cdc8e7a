/*
 * Grants the ITS POISUNUS advancement when a player who ate a pufferfish is poisoned and drops to
 * at most half a heart before that pufferfish's poison window ends. onPufferfishConsumed sizes the
 * window with ItsPoisunusAdvancement.poisonWindowTicks, stores it in the shared TRACKER and checks
 * once. The end-of-tick handler then rechecks every tracked player until a grant succeeds, the
 * window lapses, or the player is gone or dead. Leave, death and server-stopping events also clear
 * entries, and all of this work must run on the server thread.
 */
package com.dorratra.thomercraft.advancement;

import com.dorratra.thomercraft.Thomercraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;

public final class ItsPoisunus {
    /**
     * A single static instance, so it outlives any one server in the same JVM; the server-stopping
     * hook clears it for that reason.
     */
    private static final PufferfishPoisonTracker TRACKER = new PufferfishPoisonTracker();
    /**
     * Makes sure a missing advancement is warned about once, not on every tick that retries a
     * grant.
     */
    private static final AtomicBoolean MISSING_ADVANCEMENT_LOGGED = new AtomicBoolean();
    /**
     * Resolves under MOD_ID; if no loaded advancement has this id, grant returns false.
     */
    private static final Identifier ADVANCEMENT_ID =
            Identifier.fromNamespaceAndPath(Thomercraft.MOD_ID, ItsPoisunusAdvancement.PATH);

    private ItsPoisunus() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(ItsPoisunus::onEndTick);
        // Leaving drops the player's window, so it never carries over to a later login.
        ServerPlayerEvents.LEAVE.register(player -> TRACKER.clear(player.getUUID()));
        // Death ends the window too, so a respawned player with the same UUID starts untracked.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof ServerPlayer player) {
                TRACKER.clear(player.getUUID());
            }
        });
        // Tick counts belong to one server, so stored expiry ticks would be wrong on the next
        // server that starts.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> TRACKER.clearAll());
    }

    public static void onPufferfishConsumed(Level level, LivingEntity entity, ItemStack stack) {
        // Only a server-side player eating a non-empty vanilla pufferfish stack goes on;
        // everything else returns quietly.
        if (level.isClientSide() || !(entity instanceof ServerPlayer player)
                || stack.isEmpty() || stack.getItem() != Items.PUFFERFISH) {
            return;
        }

        MinecraftServer server = level.getServer();
        if (server == null) {
            return;
        }
        // The tracker and the advancement award are both touched here, so a call from another
        // thread fails loudly.
        if (!server.isSameThread()) {
            throw new IllegalStateException("Pufferfish consumption was observed off the server thread");
        }

        // The window is the longest poison duration among the stack's effects, e.g. one poison
        // entry of 1200 ticks at probability 1.0 gives 1200, and an infinite one gives
        // Long.MAX_VALUE.
        long windowTicks = ItsPoisunusAdvancement.poisonWindowTicks(poisonApplications(stack));
        // A stack with no qualifying poison effect, e.g. one without a CONSUMABLE component, is
        // not tracked at all.
        if (windowTicks <= 0L) {
            return;
        }

        long now = server.getTickCount();
        // With now 5000 and a window of 1200, the window ends at tick 6200, and that last tick
        // still counts.
        TRACKER.markEaten(player.getUUID(), now, windowTicks);
        // Check right away; the tick handler keeps retrying while the window is open.
        tryGrant(player, now);
    }

    private static void onEndTick(MinecraftServer server) {
        if (!server.isSameThread()) {
            throw new IllegalStateException("ITS POISUNUS tick ran off the server thread");
        }

        long now = server.getTickCount();
        // trackedPlayers returns a copy, so clearing entries inside this loop does not disturb the
        // iteration.
        for (UUID playerId : TRACKER.trackedPlayers()) {
            ServerPlayer player = server.getPlayerList().getPlayer(playerId);
            // An offline player (null lookup) or a dead one loses the entry instead of being
            // checked.
            if (player != null && player.isAlive()) {
                tryGrant(player, now);
            } else {
                TRACKER.clear(playerId);
            }
        }
    }

    private static void tryGrant(ServerPlayer player, long now) {
        // isWithinWindow also removes an expired entry, so a lapsed window is dropped as a side
        // effect of this check.
        boolean withinWindow = TRACKER.isWithinWindow(player.getUUID(), now);
        boolean poisoned = player.hasEffect(MobEffects.POISON);
        // A grant needs the player alive, poisoned, inside the window and at health 1.0 or less,
        // e.g. 1.0 passes but 1.5 does not.
        if (!ItsPoisunusAdvancement.shouldGrant(
                player.isAlive(),
                player.getHealth(),
                poisoned,
                withinWindow)) {
            return;
        }
        // The entry is cleared only after a real award call; when the advancement is missing, the
        // player stays tracked and is retried every tick until the window expires.
        if (grant(player)) {
            TRACKER.clear(player.getUUID());
        }
    }

    private static boolean grant(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();
        if (server == null) {
            return false;
        }

        AdvancementHolder advancement = server.getAdvancements().get(ADVANCEMENT_ID);
        if (advancement == null) {
            if (MISSING_ADVANCEMENT_LOGGED.compareAndSet(false, true)) {
                Thomercraft.LOGGER.warn(
                        "Advancement {} is not loaded, so ITS POISUNUS cannot be granted.",
                        ADVANCEMENT_ID);
            }
            return false;
        }

        // The call's result is ignored, so true is returned even if the criterion was already
        // done; that still lets the caller stop tracking.
        player.getAdvancements().award(advancement, ItsPoisunusAdvancement.CRITERION);
        return true;
    }

    /**
     * Matches the effect against the registry key of vanilla poison; if that key is absent, the
     * Optional is empty and the result is false.
     */
    private static boolean isPoison(MobEffectInstance instance) {
        return MobEffects.POISON.unwrapKey()
                .filter(instance.getEffect()::is)
                .isPresent();
    }

    /**
     * Flattens every status-effect consume effect into one record per effect instance, and each
     * record shares the probability of its parent effect. Non-poison entries are kept with poison
     * false, and poisonWindowTicks skips them.
     */
    private static List<ItsPoisunusAdvancement.PoisonApplication> poisonApplications(ItemStack stack) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        if (consumable == null) {
            return List.of();
        }

        List<ItsPoisunusAdvancement.PoisonApplication> applications = new ArrayList<>();
        for (ConsumeEffect effect : consumable.onConsumeEffects()) {
            if (effect instanceof ApplyStatusEffectsConsumeEffect apply) {
                for (MobEffectInstance instance : apply.effects()) {
                    applications.add(new ItsPoisunusAdvancement.PoisonApplication(
                            isPoison(instance),
                            apply.probability(),
                            instance.getDuration(),
                            instance.isInfiniteDuration()));
                }
            }
        }
        // The returned list cannot be modified.
        return List.copyOf(applications);
    }
}
