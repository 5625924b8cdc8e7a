// Stand-in for the game's data component type.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
