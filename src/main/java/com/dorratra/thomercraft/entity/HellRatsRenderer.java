/*
 * Draws the hell rats entity with HellRatsModel baked from its LAYER, one fixed texture and a
 * shadow of radius 0.38. It uses the plain LivingEntityRenderState, since the model reads only the
 * walk, age and yaw fields that state already carries.
 */
package com.dorratra.thomercraft.entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public final class HellRatsRenderer extends MobRenderer<HellRatsEntity, LivingEntityRenderState, HellRatsModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("thomercraft", "textures/entity/hell_rats.png");

    public HellRatsRenderer(EntityRendererProvider.Context context) {
        super(context, new HellRatsModel(context.bakeLayer(HellRatsModel.LAYER)), 0.38F);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return TEXTURE;
    }
}
