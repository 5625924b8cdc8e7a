// Stand-in for the game's class of this name: always the same int.
package net.minecraft.world.level.storage.loot.providers.number.ints;

public record ConstantValue(int value) implements ContextIntProvider {
}
