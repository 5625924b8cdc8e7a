package com.dorratra.thomercraft.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/// Render state handed from the entity to its model. The pose state
/// (sit, slam, …) lives on the entity and is copied here each frame so the
/// model stays free of entity access.
public final class BeachBlobRenderState extends LivingEntityRenderState {
    /**
     * Filled from the entity in BeachBlobRenderer.extractRenderState each frame.
     */
    public boolean sitting;
    public boolean angry;
    /// Slam progress, 0 (idle) → 1 (end of the slam).
    public float slam;
}
