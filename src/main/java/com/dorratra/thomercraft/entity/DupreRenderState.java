/*
 * Carries the rush lean angle, in degrees, from entity to model.
 */
package com.dorratra.thomercraft.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public final class DupreRenderState extends LivingEntityRenderState {
    public float kitchenRushLean;
}
