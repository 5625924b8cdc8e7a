/*
 * Connects the boss entity to its model and texture on the client, copying the synced lean into
 * each frame's render state so DupreModel can pose it.
 */
package com.dorratra.thomercraft.entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public final class DupreRenderer extends MobRenderer<DupreEntity, DupreRenderState, DupreModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("thomercraft", "textures/entity/dupre.png");

    public DupreRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the registered layer; 0.9 is the shadow radius.
        super(context, new DupreModel(context.bakeLayer(DupreModel.LAYER)), 0.9F);
    }

    @Override
    public DupreRenderState createRenderState() {
        return new DupreRenderState();
    }

    @Override
    public void extractRenderState(DupreEntity entity, DupreRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Read from synced entity data, so the client sees the server's value.
        state.kitchenRushLean = entity.kitchenRushLean();
    }

    @Override
    public Identifier getTextureLocation(DupreRenderState state) {
        return TEXTURE;
    }
}
