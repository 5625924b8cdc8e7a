package com.dorratra.thomercraft.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * Small biped about 1.5 blocks tall: head, body, two arms and two legs, all children of the root.
 * While fighting, both arms are raised forward and pump, so a retaliating gingle reads at a glance.
 */
public final class GingleModel extends EntityModel<GingleRenderState> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("thomercraft", "gingle"),
            "main"
    );

    private final ModelPart head;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;

    public GingleModel(ModelPart root) {
        super(root);
        head = root.getChild("head");
        leftArm = root.getChild("left_arm");
        rightArm = root.getChild("right_arm");
        leftLeg = root.getChild("left_leg");
        rightLeg = root.getChild("right_leg");
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Model y grows downward and 24 is the ground. Legs 8 tall, body 10, head 7: the top is
        // at y -1, about 25 units (1.5 blocks) above the feet.
        root.addOrReplaceChild(
                "head",
                CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -7.0F, -4.0F, 8.0F, 7.0F, 8.0F),
                PartPose.offset(0.0F, 6.0F, 0.0F)
        );

        // Body has no field. It never moves on its own.
        root.addOrReplaceChild(
                "body",
                CubeListBuilder.create().texOffs(0, 16).addBox(-4.0F, 0.0F, -2.0F, 8.0F, 10.0F, 4.0F),
                PartPose.offset(0.0F, 6.0F, 0.0F)
        );

        // Arms pivot at the shoulders, so xRot swings them forward and back.
        root.addOrReplaceChild(
                "right_arm",
                CubeListBuilder.create().texOffs(32, 16).addBox(-1.5F, -1.0F, -1.5F, 3.0F, 10.0F, 3.0F),
                PartPose.offset(-5.5F, 7.0F, 0.0F)
        );
        root.addOrReplaceChild(
                "left_arm",
                CubeListBuilder.create().texOffs(32, 16).mirror().addBox(-1.5F, -1.0F, -1.5F, 3.0F, 10.0F, 3.0F),
                PartPose.offset(5.5F, 7.0F, 0.0F)
        );

        root.addOrReplaceChild(
                "right_leg",
                CubeListBuilder.create().texOffs(0, 32).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F),
                PartPose.offset(-2.0F, 16.0F, 0.0F)
        );
        root.addOrReplaceChild(
                "left_leg",
                CubeListBuilder.create().texOffs(0, 32).mirror().addBox(-2.0F, 0.0F, -2.0F, 4.0F, 8.0F, 4.0F),
                PartPose.offset(2.0F, 16.0F, 0.0F)
        );

        // Texture size 64x64; every texOffs above fits inside it.
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(GingleRenderState state) {
        super.setupAnim(state);
        // Head angles arrive in degrees. ModelPart uses radians.
        head.xRot = state.xRot * Mth.DEG_TO_RAD;
        head.yRot = state.yRot * Mth.DEG_TO_RAD;

        float swing = state.walkAnimationPos * 0.6662F;
        float amount = state.walkAnimationSpeed;
        // The legs are half a cycle apart (+π). Each arm swings opposite to its own leg.
        rightLeg.xRot = Mth.cos(swing) * 1.2F * amount;
        leftLeg.xRot = Mth.cos(swing + Mth.PI) * 1.2F * amount;
        rightArm.xRot = Mth.cos(swing + Mth.PI) * 0.8F * amount;
        leftArm.xRot = Mth.cos(swing) * 0.8F * amount;

        if (state.fighting) {
            // Both arms held up in front (-90°), pumping out of step by ±0.25 rad over about 21
            // ticks (2π / 0.3), and spread a little outward.
            float pump = Mth.sin(state.ageInTicks * 0.3F) * 0.25F;
            rightArm.xRot = -Mth.HALF_PI + pump;
            leftArm.xRot = -Mth.HALF_PI - pump;
            rightArm.zRot = 0.15F;
            leftArm.zRot = -0.15F;
        }
    }
}
