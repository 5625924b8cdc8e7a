/*
 * Draws Gingles as mob models with one fixed texture and a 0.4 shadow radius. Each time it
 * extracts render state, it copies the entity's aggressive flag into GingleRenderState.fighting,
 * so model code can react when the Gingle is fighting.
 */
package com.dorratra.thomercraft.entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public final class GingleRenderer extends MobRenderer<GingleEntity, GingleRenderState, GingleModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("thomercraft", "textures/entity/gingle.png");

    public GingleRenderer(EntityRendererProvider.Context context) {
        super(context, new GingleModel(context.bakeLayer(GingleModel.LAYER)), 0.4F);
    }

    @Override
    public GingleRenderState createRenderState() {
        return new GingleRenderState();
    }

    @Override
    public void extractRenderState(GingleEntity entity, GingleRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // The flag is false after calmDown, and otherwise whatever the attack goals left set.
        state.fighting = entity.isAggressive();
    }

    @Override
    public Identifier getTextureLocation(GingleRenderState state) {
        return TEXTURE;
    }
}
