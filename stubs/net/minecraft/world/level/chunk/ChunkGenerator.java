// Stand-in for the game's chunk generator (the stand-in world is flat and needs nothing from it).
package net.minecraft.world.level.chunk;

public final class ChunkGenerator {
}
