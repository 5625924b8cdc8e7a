// Stand-in for the game's server level: ticks entities and scheduled blocks, tracks who sees whom, keeps attachments.
package net.minecraft.server.level;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private static final long TICKS_PER_DAY = 24_000L;

	private final MinecraftServer server;
	private final ResourceKey<Biome> defaultBiome;
	private final Map<Long, ResourceKey<Biome>> biomes = new HashMap<>();
	private final StructureManager structureManager = new StructureManager();
	private final ChunkGenerator generator = new ChunkGenerator();
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();
	private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	/** How many particles of each type the stand-in sent. */
	public final Map<Object, Integer> sentParticles = new HashMap<>();
	private long dayTime;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Block ground, ResourceKey<Biome> defaultBiome) {
		super(dimension, ground);
		this.server = server;
		this.defaultBiome = defaultBiome;
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	public GameRules getGameRules() {
		return server.getGameRules();
	}

	public StructureManager structureManager() {
		return structureManager;
	}

	public ChunkGenerator getChunkGenerator() {
		return generator;
	}

	// ---- time and light ----

	public long getOverworldClockTime() {
		return server.overworld().dayTime;
	}

	public void setDayTime(long dayTime) {
		this.dayTime = dayTime;
	}

	/** Full daylight in the Overworld by day, dim otherwise. */
	@Override
	public int getMaxLocalRawBrightness(BlockPos pos) {
		// pos is ignored and no sky or block light is computed, so caves and torches change
		// nothing; the game derives this from the light at pos.
		long timeOfDay = dayTime % TICKS_PER_DAY;
		return dimension().equals(OVERWORLD) && timeOfDay < 12_500L ? 15 : 4;
	}

	public boolean isPositionEntityTicking(BlockPos pos) {
		// Every position counts as entity-ticking; the game answers by chunk loading and
		// simulation distance.
		return true;
	}

	// ---- biomes ----

	public Biome getBiome(BlockPos pos) {
		ResourceKey<Biome> key = biomes.getOrDefault(column(pos), defaultBiome);
		return server.getBiome(key);
	}

	/** Sets the biome of the column at pos. */
	public void setBiome(BlockPos pos, ResourceKey<Biome> biome) {
		// One biome covers the whole column at any y; the game keeps biomes per 4-block cell in
		// three dimensions.
		biomes.put(column(pos), biome);
	}

	private static long column(BlockPos pos) {
		return ((long) pos.getX() << 32) ^ (pos.getZ() & 0xFFFFFFFFL);
	}

	// ---- players ----

	@Override
	public List<ServerPlayer> players() {
		return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
	}

	public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) {
		return players().stream().filter(filter).toList();
	}

	public boolean hasNearbyAlivePlayer(double x, double y, double z, double range) {
		return players().stream().anyMatch(player -> player.isAlive() && !player.isSpectator()
				&& player.distanceToSqr(x, y, z) < range * range);
	}

	// ---- effects ----

	public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count,
			double xDist, double yDist, double zDist, double speed) {
		// Only tallies count per particle type and returns count; the game sends packets to nearby
		// players and returns how many players got them.
		sentParticles.merge(options.getType(), count, Integer::sum);
		return count;
	}

	public void scheduleTick(BlockPos pos, Block block, int delay) {
		scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
	}

	// ---- attachments ----

	@SuppressWarnings("unchecked")
	public <A> A getAttachedOrElse(AttachmentType<A> type, A fallback) {
		return (A) attachments.getOrDefault(type, fallback);
	}

	public <A> void setAttached(AttachmentType<A> type, A value) {
		attachments.put(type, value);
	}

	/** The level's saved data: its clocks and its attachments, written with their codecs. */
	@SuppressWarnings("unchecked")
	public JsonObject saveData() {
		// Written as JSON; the game saves level data and attachments as NBT.
		JsonObject data = new JsonObject();
		data.addProperty("game_time", gameTime);
		data.addProperty("day_time", dayTime);
		JsonObject attached = new JsonObject();
		attachments.forEach((type, value) -> attached.add(type.identifier().toString(),
				((AttachmentType<Object>) type).codec().encode(value)));
		data.add("attachments", attached);
		return data;
	}

	public void loadData(JsonObject data, List<AttachmentType<?>> types) {
		gameTime = data.get("game_time").getAsLong();
		dayTime = data.get("day_time").getAsLong();
		JsonObject attached = data.getAsJsonObject("attachments");
		for (AttachmentType<?> type : types) {
			String id = type.identifier().toString();
			if (attached.has(id)) {
				attachments.put(type, type.codec().decode(attached.get(id)));
			}
		}
	}

	// ---- ticking ----

	public void tick() {
		gameTime++;
		// The day clock advances every tick whatever the game rules say; the game can stop it by
		// game rule.
		dayTime++;
		Iterator<ScheduledTick> ticks = scheduledTicks.iterator();
		List<ScheduledTick> due = new ArrayList<>();
		while (ticks.hasNext()) {
			ScheduledTick tick = ticks.next();
			if (tick.time() <= gameTime) {
				due.add(tick);
				ticks.remove();
			}
		}
		for (ScheduledTick tick : due) {
			BlockState state = getBlockState(tick.pos());
			if (state.is(tick.block())) {
				tick.block().scheduledTick(state, this, tick.pos());
			}
		}
		for (Entity entity : List.copyOf(entities)) {
			if (!entity.isRemoved() && entity.level() == this) {
				entity.tick();
			}
		}
		entities.removeIf(entity -> entity.isRemoved() || entity.level() != this);
		updateTracking();
	}

	/** Players start seeing an entity within its type's tracking distance, and stop outside it or when it goes. */
	private void updateTracking() {
		List<ServerPlayer> players = players();
		for (Entity entity : entities) {
			if (entity instanceof ServerPlayer) {
				continue;
			}
			Set<ServerPlayer> seen = seenBy.computeIfAbsent(entity, unused -> new HashSet<>());
			// A plain distance check on every tick; the game also caps tracking by the server's
			// view distance.
			double range = entity.getType().trackingDistance();
			for (ServerPlayer player : players) {
				boolean inRange = player.distanceToSqr(entity) <= range * range;
				if (inRange && seen.add(player)) {
					entity.startSeenByPlayer(player);
				} else if (!inRange && seen.remove(player)) {
					entity.stopSeenByPlayer(player);
				}
			}
			seen.removeIf(player -> {
				if (!players.contains(player)) {
					entity.stopSeenByPlayer(player);
					return true;
				}
				return false;
			});
		}
		seenBy.entrySet().removeIf(entry -> {
			if (entities.contains(entry.getKey())) {
				return false;
			}
			entry.getValue().forEach(player -> entry.getKey().stopSeenByPlayer(player));
			return true;
		});
	}

	private record ScheduledTick(BlockPos pos, Block block, long time) {
	}
}
