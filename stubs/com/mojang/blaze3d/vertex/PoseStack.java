// Stand-in for the game's class of this name: handed to armor renderers; nothing is drawn, so it holds nothing.
package com.mojang.blaze3d.vertex;

public final class PoseStack {
}
