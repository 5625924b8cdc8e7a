/*
 * Counts a player's burned calculus homework in a custom stat. Once the total reaches ten, it
 * awards the passed_calculus advancement, hands out three reward items and shows a firework burst
 * above the given block. register must run before onHomeworkBurned so the stat id exists in the
 * custom-stat registry. Rewards depend on the award call succeeding, so a player gets them only
 * once.
 */
package com.dorratra.thomercraft.advancement;

import com.dorratra.thomercraft.Thomercraft;
import com.dorratra.thomercraft.item.ModItems;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public final class PassedCalculus {
    private static final Identifier ID = Identifier.fromNamespaceAndPath(Thomercraft.MOD_ID, "passed_calculus");
    private static final Identifier BURNS_ID = Identifier.fromNamespaceAndPath(Thomercraft.MOD_ID, "calc_homework_burned");
    /**
     * Threshold for the running stat total, which includes any one-time credit for sheets already
     * used.
     */
    private static final int REQUIRED_BURNS = 10;

    private PassedCalculus() {
    }

    public static void register() {
        // Custom stats are registered with the id as both key and value; Stats.CUSTOM.get in
        // onHomeworkBurned relies on this entry.
        Registry.register(BuiltInRegistries.CUSTOM_STAT, BURNS_ID, BURNS_ID);
    }

    public static void onHomeworkBurned(ServerPlayer player, BlockPos campfire) {
        Stat<Identifier> burnStat = Stats.CUSTOM.get(BURNS_ID);
        // The total before this burn; it is 0 when the player has never had a burn counted.
        int previousBurns = player.getStats().getValue(burnStat);
        int increment = 1;
        // On the first counted burn, credit half of the homework sheets already used.
        if (previousBurns == 0) {
            // The credit uses integer division, e.g. 7 sheets used before the first counted burn
            // gives an increment of 1 + 7/2 = 4.
            increment += player.getStats().getValue(Stats.ITEM_USED, ModItems.CALC_HOMEWORK) / 2;
        }
        player.awardStat(burnStat, increment);
        // With a total of 8 before the burn, 8 + 1 = 9 returns early; with 9 before it, the total
        // reaches 10 and the code goes on, as it does on every later burn.
        if (previousBurns + increment < REQUIRED_BURNS) {
            return;
        }

        ServerLevel level = player.level();
        AdvancementHolder advancement = level.getServer().getAdvancements().get(ID);
        // award returns false once the criterion is already complete, so later burns skip the
        // rewards; when the advancement is missing, the stat still rises but nothing is given.
        if (advancement == null || !player.getAdvancements().award(advancement, "burn_ten_sheets")) {
            return;
        }

        ItemStack diploma = new ItemStack(ModItems.CALC_DIPLOMA);
        // The diploma goes to the inventory when there is a free slot and the insert succeeds;
        // otherwise it is dropped at the player's feet.
        if (player.getInventory().getFreeSlot() < 0 || !player.addItem(diploma)) {
            dropAtFeet(player, diploma);
        }
        // The pen and the crown are always dropped instead of inserted.
        dropAtFeet(player, new ItemStack(ModItems.PINEDAS_PEN));
        dropAtFeet(player, new ItemStack(ModItems.SWEATY_GAMER_KING_CROWN));
        // Sends 32 firework particles centred half a block in and one block above the given
        // position, with small spreads and a speed of 0.12.
        level.sendParticles(ParticleTypes.FIREWORK, campfire.getX() + 0.5, campfire.getY() + 1.0,
                campfire.getZ() + 0.5, 32, 0.28, 0.25, 0.28, 0.12);
    }

    /**
     * spawnAtLocation can return null, so only a spawned item gets the player's UUID as its
     * target, which limits pickup to that player.
     */
    private static void dropAtFeet(ServerPlayer player, ItemStack stack) {
        ItemEntity drop = player.spawnAtLocation(player.level(), stack);
        if (drop != null) {
            drop.setTarget(player.getUUID());
        }
    }
}
