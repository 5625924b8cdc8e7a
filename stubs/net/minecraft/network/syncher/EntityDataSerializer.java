// Stand-in for the game's synced data serializer: only a type marker here.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(Class<T> type) {
}
