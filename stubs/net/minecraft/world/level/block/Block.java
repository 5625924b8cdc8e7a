// Stand-in for the game's block: its states, its use by a player and its scheduled ticks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

public class Block {
	public static final int UPDATE_ALL = 3;

	private final BlockBehaviour.Properties properties;
	protected final StateDefinition stateDefinition;
	private BlockState defaultState;

	public Block(BlockBehaviour.Properties properties) {
		this.properties = properties;
		StateDefinition.Builder builder = new StateDefinition.Builder(this);
		createBlockStateDefinition(builder);
		this.stateDefinition = builder.create();
		this.defaultState = stateDefinition.any();
	}

	protected void createBlockStateDefinition(StateDefinition.Builder builder) {
	}

	protected final void registerDefaultState(BlockState state) {
		this.defaultState = state;
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public boolean isAir() {
		return this == Blocks.AIR;
	}

	public boolean hasCollision() {
		return properties.collision();
	}

	public String getDescriptionId() {
		// Unlike the game, a '/' in the path is kept here rather than turned into a dot.
		return "block." + properties.key().location().getNamespace() + "." + properties.key().location().getPath();
	}

	public Component getName() {
		return Component.translatable(getDescriptionId());
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
			InteractionHand hand, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	/** The stand-in's entry for a player's use of the block: with the held item first, then without. */
	public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
			boolean withItem) {
		// The hit built here holds only the position, with no face or hit point as the game's has.
		BlockHitResult hit = new BlockHitResult(pos);
		return withItem ? useItemOn(player.getItemInHand(hand), state, level, pos, player, hand, hit)
				: useWithoutItem(state, level, pos, player, hit);
	}

	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
	}

	/** The stand-in's entry for a scheduled tick. */
	public void scheduledTick(BlockState state, ServerLevel level, BlockPos pos) {
		tick(state, level, pos, level.getRandom());
	}

	@Override
	public String toString() {
		// Gives the bare id, where the game's block prints it wrapped as Block{...}.
		return properties.key().location().toString();
	}
}
