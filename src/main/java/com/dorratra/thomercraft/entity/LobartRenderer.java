/*
 * Draws LobartEntity with LobartModel baked from its LAYER, one fixed texture and a shadow of
 * radius 0.4. It uses the plain LivingEntityRenderState, since no custom fields are needed for
 * this mob.
 */
package com.dorratra.thomercraft.entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class LobartRenderer extends MobRenderer<LobartEntity, LivingEntityRenderState, LobartModel> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("thomercraft", "textures/entity/lobart.png");

    public LobartRenderer(EntityRendererProvider.Context context) {
        super(context, new LobartModel(context.bakeLayer(LobartModel.LAYER)), 0.4f);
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
