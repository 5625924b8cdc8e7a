/*
 * Defines the crash machine block, its block item and its menu type, all registered when the class
 * is first loaded. Using the block on the server opens a CrashMachineMenu tied to this level and
 * position. The block's state carries a LIT flag that starts false. pulse sets LIT to true and, on
 * a server level, schedules a tick for PULSE_TICKS later. tick then sets LIT back to false, so
 * each pulse lights the block for a short time.
 */
package com.dorratra.thomercraft.block;

import com.dorratra.thomercraft.Thomercraft;
import com.dorratra.thomercraft.menu.CrashMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Using the block opens the crash game. Every cash-out lights it up for a moment.
 */
public final class CrashMachine extends Block {
    /**
     * Ten game ticks, which is half a second at the normal rate of 20 ticks per second.
     */
    private static final int PULSE_TICKS = 10;

    /**
     * BLOCK must be initialised before ITEM, because ModBlocks.item looks up the block's registry
     * key to name the item.
     */
    public static final CrashMachine BLOCK = ModBlocks.block("crash_machine", CrashMachine::new);
    public static final Item ITEM = ModBlocks.item(BLOCK);
    /**
     * The menu type is registered under the same thomercraft:crash_machine id, in the menu
     * registry rather than the block registry.
     */
    public static final MenuType<CrashMachineMenu> MENU = Registry.register(
        BuiltInRegistries.MENU,
        Identifier.fromNamespaceAndPath("thomercraft", "crash_machine"),
        new MenuType<>(CrashMachineMenu::new, FeatureFlagSet.of())
    );

    private CrashMachine(BlockBehaviour.Properties properties) {
        super(properties);
        // setValue only works here because createBlockStateDefinition adds LIT to the state
        // definition; without that property it would throw.
        registerDefaultState(stateDefinition.any().setValue(BlockStateProperties.LIT, false));
    }

    public static void register() {
        // The call's real effect is to force class initialisation, which runs the three static
        // registrations; the log line just shows the item's id.
        Thomercraft.LOGGER.info("Registered {}", BuiltInRegistries.ITEM.getKey(ITEM));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder builder) {
        builder.add(BlockStateProperties.LIT);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server opens the menu; the client returns SUCCESS without doing anything else.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(new SimpleMenuProvider(
                (id, inventory, owner) -> new CrashMachineMenu(id, inventory, ContainerLevelAccess.create(level, pos)),
                getName()
            ));
        }
        return InteractionResult.SUCCESS;
    }

    /** Lights the block; a scheduled tick turns it off again. */
    public void pulse(Level level, BlockPos pos) {
        level.setBlock(pos, level.getBlockState(pos).setValue(BlockStateProperties.LIT, true), Block.UPDATE_ALL);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.scheduleTick(pos, this, PULSE_TICKS);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // This uses the state passed to the tick, so it clears LIT on whatever state the block
        // holds at that moment.
        level.setBlock(pos, state.setValue(BlockStateProperties.LIT, false), Block.UPDATE_ALL);
    }
}
