// Stand-in for the game's weighted entry.
package net.minecraft.util.random;

public record Weighted<T>(T value, int weight) {
}
