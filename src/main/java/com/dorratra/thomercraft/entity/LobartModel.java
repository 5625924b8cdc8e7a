package com.dorratra.thomercraft.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * Lobart: a small round white blob (the smiley face is on the texture) in a purple beanie, on two
 * little feet. The round look comes from a core cube with wider and deeper slabs through its middle.
 * Everything hangs under "body", so the hop and the head turn carry the beanie along.
 */
public final class LobartModel extends EntityModel<LivingEntityRenderState> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("thomercraft", "lobart"),
            "main"
    );

    private final ModelPart body;
    private final ModelPart beanie;
    private final ModelPart leftFoot;
    private final ModelPart rightFoot;

    public LobartModel(ModelPart root) {
        super(root);
        body = root.getChild("body");
        beanie = body.getChild("beanie");
        leftFoot = body.getChild("left_foot");
        rightFoot = body.getChild("right_foot");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The body root sits on the ground (y 24); negative box y values rise from the feet. The
        // blob spans y -11 to -1 above 1 unit of feet, and the beanie adds 6 more: 17 units, about
        // the 1.1 block hitbox.
        PartDefinition body = root.addOrReplaceChild(
                "body",
                CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-5.0F, -11.0F, -5.0F, 10.0F, 10.0F, 10.0F)
                        .texOffs(0, 20).addBox(-6.0F, -9.0F, -4.0F, 12.0F, 6.0F, 8.0F)
                        .texOffs(0, 34).addBox(-4.0F, -9.0F, -6.0F, 8.0F, 6.0F, 12.0F),
                PartPose.offset(0.0F, 24.0F, 0.0F)
        );

        // Beanie pivots on the top of the blob: a cuff a little wider than the head, a narrower
        // crown and a pom-pom.
        body.addOrReplaceChild(
                "beanie",
                CubeListBuilder.create()
                        .texOffs(0, 52).addBox(-5.0F, -1.0F, -5.0F, 10.0F, 2.0F, 10.0F)
                        .texOffs(40, 0).addBox(-3.0F, -4.0F, -3.0F, 6.0F, 3.0F, 6.0F)
                        .texOffs(40, 9).addBox(-1.0F, -6.0F, -1.0F, 2.0F, 2.0F, 2.0F),
                PartPose.offset(0.0F, -11.0F, 0.0F)
        );

        body.addOrReplaceChild(
                "right_foot",
                CubeListBuilder.create().texOffs(40, 13).addBox(-1.5F, 0.0F, -2.0F, 3.0F, 1.0F, 3.0F),
                PartPose.offset(-2.5F, -1.0F, 0.0F)
        );
        body.addOrReplaceChild(
                "left_foot",
                CubeListBuilder.create().texOffs(40, 13).mirror().addBox(-1.5F, 0.0F, -2.0F, 3.0F, 1.0F, 3.0F),
                PartPose.offset(2.5F, -1.0F, 0.0F)
        );

        // Texture size 64x64; every texOffs above fits inside it.
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(LivingEntityRenderState state) {
        super.setupAnim(state);
        // The blob is all head, so the head angles (degrees) turn and tip the whole body, the tip
        // kept to a third so it never rolls over.
        body.yRot = state.yRot * Mth.DEG_TO_RAD;
        body.xRot = state.xRot * Mth.DEG_TO_RAD / 3.0F;

        float swing = state.walkAnimationPos * 0.9F;
        float amount = state.walkAnimationSpeed;
        // Walking is a hop: the blob rises twice per cycle, up to 2 units at walk speed 1, and
        // squashes a little as it lands.
        float hop = Mth.abs(Mth.sin(swing)) * amount;
        body.y -= hop * 2.0F;
        body.yScale = 1.0F - (1.0F - Mth.abs(Mth.sin(swing))) * 0.08F * amount;
        // The feet paddle half a cycle apart.
        rightFoot.xRot = Mth.cos(swing) * 0.6F * amount;
        leftFoot.xRot = Mth.cos(swing + Mth.PI) * 0.6F * amount;

        // The beanie wobbles ±0.06 rad over about 52 ticks (2π / 0.12), a bit more while hopping.
        beanie.zRot = Mth.sin(state.ageInTicks * 0.12F) * (0.06F + 0.1F * amount);
    }
}
