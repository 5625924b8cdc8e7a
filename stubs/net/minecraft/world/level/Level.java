// Stand-in for the game's level: a flat world of block states over a ground layer, and a list of entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
	public static final int MIN_Y = -64;
	public static final int MAX_Y = 320;
	/** The top of the stand-in's ground; standing height is one above. */
	public static final int GROUND_Y = 63;

	private final ResourceKey<Level> dimension;
	private final Block ground;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final RandomSource random = RandomSource.create();
	private final DamageSources damageSources = new DamageSources();
	private final WorldBorder worldBorder = new WorldBorder();
	/** What the stand-in played, newest last, so a player's ears can be checked. */
	public final List<SoundEvent> playedSounds = new ArrayList<>();
	protected long gameTime;

	protected Level(ResourceKey<Level> dimension, Block ground) {
		this.dimension = dimension;
		this.ground = ground;
	}

	public abstract MinecraftServer getServer();

	/**
	 * Always false here, so callers take their server-side branches; the game's client level
	 * answers true.
	 */
	public boolean isClientSide() {
		return false;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public long getGameTime() {
		return gameTime;
	}

	public RandomSource getRandom() {
		return random;
	}

	public DamageSources damageSources() {
		return damageSources;
	}

	public WorldBorder getWorldBorder() {
		return worldBorder;
	}

	public Difficulty getDifficulty() {
		return getServer().getDifficulty();
	}

	// ---- blocks ----

	public BlockState getBlockState(BlockPos pos) {
		BlockState state = blocks.get(pos);
		if (state != null) {
			return state;
		}
		return pos.getY() <= GROUND_Y && pos.getY() >= MIN_Y ? ground.defaultBlockState() : Blocks.AIR.defaultBlockState();
	}

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		return true;
	}

	public boolean isOutsideBuildHeight(BlockPos pos) {
		return pos.getY() < MIN_Y || pos.getY() >= MAX_Y;
	}

	public boolean isInWorldBounds(BlockPos pos) {
		return !isOutsideBuildHeight(pos) && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
	}

	/**
	 * Every position counts as loaded, here and in isLoaded, whereas the game answers from its
	 * loaded chunks.
	 */
	public boolean hasChunkAt(BlockPos pos) {
		return true;
	}

	public boolean isLoaded(BlockPos pos) {
		return true;
	}

	/** The spot above the highest block that blocks motion in the column. */
	public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
		for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
			if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).blocksMotion()) {
				return new BlockPos(pos.getX(), y + 1, pos.getZ());
			}
		}
		return new BlockPos(pos.getX(), MIN_Y, pos.getZ());
	}

	public boolean noCollision(AABB box) {
		return !anyBlock(box, BlockState::blocksMotion);
	}

	/** The stand-in world holds no liquids. */
	public boolean containsAnyLiquid(AABB box) {
		return false;
	}

	private boolean anyBlock(AABB box, Predicate<BlockState> test) {
		for (int x = (int) Math.floor(box.minX()); x < Math.ceil(box.maxX()); x++) {
			for (int y = (int) Math.floor(box.minY()); y < Math.ceil(box.maxY()); y++) {
				for (int z = (int) Math.floor(box.minZ()); z < Math.ceil(box.maxZ()); z++) {
					if (test.test(getBlockState(new BlockPos(x, y, z)))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** How far the box may move along one axis (0 x, 1 y, 2 z) before it meets a solid block. */
	public double collide(AABB box, double distance, int axis) {
		if (distance == 0.0) {
			return 0.0;
		}
		// Each motion-blocking block counts as a full cube here, unlike the game, which clips
		// against each block's own collision shape.
		AABB swept = box.expandTowards(axis == 0 ? distance : 0, axis == 1 ? distance : 0, axis == 2 ? distance : 0);
		double allowed = distance;
		for (int x = (int) Math.floor(swept.minX()); x < Math.ceil(swept.maxX()); x++) {
			for (int y = (int) Math.floor(swept.minY()); y < Math.ceil(swept.maxY()); y++) {
				for (int z = (int) Math.floor(swept.minZ()); z < Math.ceil(swept.maxZ()); z++) {
					if (!getBlockState(new BlockPos(x, y, z)).blocksMotion()) {
						continue;
					}
					AABB block = new AABB(x, y, z, x + 1, y + 1, z + 1);
					allowed = clip(box, block, allowed, axis);
				}
			}
		}
		return allowed;
	}

	private static double clip(AABB box, AABB block, double distance, int axis) {
		boolean overlapX = box.maxX() > block.minX() && box.minX() < block.maxX();
		boolean overlapY = box.maxY() > block.minY() && box.minY() < block.maxY();
		boolean overlapZ = box.maxZ() > block.minZ() && box.minZ() < block.maxZ();
		double min = axis == 0 ? box.minX() : axis == 1 ? box.minY() : box.minZ();
		double max = axis == 0 ? box.maxX() : axis == 1 ? box.maxY() : box.maxZ();
		double blockMin = axis == 0 ? block.minX() : axis == 1 ? block.minY() : block.minZ();
		double blockMax = axis == 0 ? block.maxX() : axis == 1 ? block.maxY() : block.maxZ();
		boolean overlapsOthers = axis == 0 ? overlapY && overlapZ : axis == 1 ? overlapX && overlapZ : overlapX && overlapY;
		if (!overlapsOthers) {
			return distance;
		}
		if (distance > 0 && blockMin >= max - 1.0E-7) {
			return Math.min(distance, blockMin - max);
		}
		if (distance < 0 && blockMax <= min + 1.0E-7) {
			return Math.max(distance, blockMax - min);
		}
		return distance;
	}

	// ---- entities ----

	public boolean addFreshEntity(Entity entity) {
		if (entity.isRemoved() || entities.contains(entity)) {
			return false;
		}
		entity.setLevel(this);
		entities.add(entity);
		return true;
	}

	public Entity getEntity(UUID uuid) {
		return entities.stream().filter(entity -> entity.getUUID().equals(uuid)).findFirst().orElse(null);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntitiesOfClass(type, box, entity -> true);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (!entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(box)
					&& filter.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public abstract List<? extends Player> players();

	// ---- sound ----

	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
			float pitch) {
		// Only the sound is recorded; position, the excluded player, source, volume and pitch are
		// ignored, and nothing reaches players as in the game.
		playedSounds.add(sound);
		if (playedSounds.size() > 1000) {
			playedSounds.remove(0);
		}
	}
}
