// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends LivingEntityRenderState {
}
