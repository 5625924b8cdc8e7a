// Stand-in for the game's server: an Overworld and a Nether, players, tasks, and the server tick.
package net.minecraft.server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.loot.LootTable;

public class MinecraftServer {
	/**
	 * The thread that built the server counts as the server thread; the game runs the server on a
	 * thread of its own.
	 */
	private final Thread serverThread = Thread.currentThread();
	private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final Map<ResourceKey<Biome>, Biome> biomes = BiomeModifications.createBiomes(Biomes.ALL);
	private final GameRules gameRules = new GameRules();
	private final ServerLevel overworld = new ServerLevel(this, Level.OVERWORLD, Blocks.GRASS_BLOCK, Biomes.PLAINS);
	private final ServerLevel nether = new ServerLevel(this, Level.NETHER, Blocks.NETHERRACK, Biomes.NETHER_WASTES);
	private final PlayerList playerList = new PlayerList(this);
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private final Commands commands = new Commands(this);
	private final Map<ResourceKey<LootTable>, LootTable> lootTables = ReloadableServerRegistries.loadLootTables();
	private final FuelValues fuelValues = new FuelValues();
	private Difficulty difficulty = Difficulty.NORMAL;
	private int tickCount;

	public int getTickCount() {
		return tickCount;
	}

	public boolean isSameThread() {
		return Thread.currentThread() == serverThread;
	}

	/** Runs the task now on the server thread, or queues it for the next tick from another thread. */
	public void execute(Runnable task) {
		if (isSameThread()) {
			task.run();
		} else {
			tasks.add(task);
		}
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		// Only the Overworld and the Nether exist here, so any other key, the End included, gives
		// null.
		return dimension.equals(Level.NETHER) ? nether : dimension.equals(Level.OVERWORLD) ? overworld : null;
	}

	public List<ServerLevel> getAllLevels() {
		return List.of(overworld, nether);
	}

	public Biome getBiome(ResourceKey<Biome> key) {
		return biomes.get(key);
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public ServerAdvancementManager getAdvancements() {
		return advancements;
	}

	public Commands getCommands() {
		return commands;
	}

	public LootTable getLootTable(ResourceKey<LootTable> key) {
		return lootTables.get(key);
	}

	public FuelValues fuelValues() {
		return fuelValues;
	}

	public GameRules getGameRules() {
		return gameRules;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	/** One server tick: queued tasks, then each level and its entities, then the end-of-tick event. */
	public void tickServer() {
		tickCount++;
		Runnable task;
		while ((task = tasks.poll()) != null) {
			task.run();
		}
		for (ServerLevel level : getAllLevels()) {
			level.tick();
		}
		// Only END_SERVER_TICK fires here; Fabric also fires START_SERVER_TICK at the start of
		// each tick, which this stub never does.
		ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(this));
	}

	/**
	 * Only fires SERVER_STOPPING; the game goes on to save levels, disconnect players and fire
	 * SERVER_STOPPED.
	 */
	public void stopServer() {
		ServerLifecycleEvents.SERVER_STOPPING.listeners().forEach(listener -> listener.onServerStopping(this));
	}
}
