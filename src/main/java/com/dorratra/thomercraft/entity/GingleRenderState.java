/*
 * Client-side render state that adds whether the Gingle is currently aggressive.
 */
package com.dorratra.thomercraft.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class GingleRenderState extends LivingEntityRenderState {
    public boolean fighting;
}
