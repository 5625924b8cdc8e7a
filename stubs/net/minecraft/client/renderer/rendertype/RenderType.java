// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/** How a model is drawn: a named pipeline and its texture. */
public record RenderType(String name, Identifier texture) {
}
