/*
 * Client-side rendering for the sweater. createLayer defines an inflated humanoid mesh for LAYER.
 * create bakes that layer into a model and returns an ArmorRenderer that copies the wearer's pose
 * onto it and draws it with TEXTURE. The definition must be registered under LAYER before create
 * runs, because create bakes it by that location.
 */
package com.dorratra.thomercraft.item;

import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

public final class YikesSweaterArmor {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
        Identifier.fromNamespaceAndPath("thomercraft", "yikes_sweater"),
        "main"
    );

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
        "thomercraft",
        "textures/entity/equipment/humanoid/yikes_sweater.png"
    );
    /**
     * Every cube grows by 0.40 in each direction, so the sweater sits outside the body model
     * instead of clipping into it.
     */
    private static final float INFLATION = 0.40f;

    private YikesSweaterArmor() {
    }

    public static LayerDefinition createLayer() {
        // Uses a zero y offset, with texture coordinates laid out for a 64 × 32 image.
        return LayerDefinition.create(HumanoidModel.createMesh(new CubeDeformation(INFLATION), 0.0f), 64, 32);
    }

    public static ArmorRenderer create(EntityRendererProvider.Context context) {
        HumanoidModel<HumanoidRenderState> model = new HumanoidModel<>(context.bakeLayer(LAYER));
        // Only the torso and arms are drawn. The head, hat and legs are hidden so the sweater
        // covers just the upper body.
        model.head.visible = false;
        model.hat.visible = false;
        model.body.visible = true;
        model.rightArm.visible = true;
        model.leftArm.visible = true;
        model.rightLeg.visible = false;
        model.leftLeg.visible = false;

        // Each call copies the current pose from the entity's model, so body and arm movement
        // follow the wearer. The cutout, no-cull render type drops transparent texels and draws
        // both faces.
        return (poseStack, collector, stack, state, slot, light, contextModel) ->
            ArmorRenderer.submitTransformCopyingModel(
                contextModel,
                state,
                model,
                state,
                false,
                collector,
                poseStack,
                RenderTypes.armorCutoutNoCull(TEXTURE),
                light,
                OverlayTexture.NO_OVERLAY,
                state.outlineColor
            );
    }
}
