// Stand-in for the game's blocks: only those Thomercraft and the stand-in world use.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxPlayable;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class Blocks {
	public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().noCollision());
	public static final Block GRASS_BLOCK = register("grass_block", Block::new, BlockBehaviour.Properties.of());
	public static final Block SAND = register("sand", Block::new, BlockBehaviour.Properties.of());
	public static final Block NETHERRACK = register("netherrack", Block::new, BlockBehaviour.Properties.of());
	public static final Block JUKEBOX = register("jukebox", properties -> new Block(properties) {
		/** A disc starts its song. */
		@Override
		protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
				InteractionHand hand, BlockHitResult hit) {
			JukeboxPlayable playable = stack.get(DataComponents.JUKEBOX_PLAYABLE);
			if (playable == null) {
				return InteractionResult.PASS;
			}
			// Unlike the game's jukebox, the disc is not kept in the block: the song's sound plays
			// once and the stack loses one, so another disc can go in at once.
			JukeboxSong song = JukeboxSong.fromData(playable.song());
			level.playSound(null, pos, song.soundEvent(), SoundSource.RECORDS, 1.0F, 1.0F);
			stack.shrink(1);
			return InteractionResult.SUCCESS;
		}
	}, BlockBehaviour.Properties.of());
	public static final Block CAMPFIRE = register("campfire", properties -> new Block(properties) {
		@Override
		protected void createBlockStateDefinition(StateDefinition.Builder builder) {
			// Only lit is declared; the game's campfire also has facing, signal fire and
			// waterlogged.
			builder.add(BlockStateProperties.LIT);
		}

		{
			registerDefaultState(stateDefinition.any().setValue(BlockStateProperties.LIT, true));
		}
	}, BlockBehaviour.Properties.of());

	private Blocks() {
	}

	private static Block register(String path, Function<BlockBehaviour.Properties, Block> factory,
			BlockBehaviour.Properties properties) {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path));
		return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
	}
}
