/*
 * Builds the client-side mesh for the boss and poses it each frame from its render state. Every
 * visible part hangs from an empty pivot part, so tipping that pivot tilts the whole figure at
 * once. setupAnim first applies head turning and a walk cycle. When the rush lean is nonzero, it
 * then replaces those poses with a rigid tilt of the whole body.
 */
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

public final class DupreModel extends EntityModel<DupreRenderState> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("thomercraft", "dupre"),
            "main"
    );

    /**
     * Empty pivot for the whole model; the body is not kept as a field and moves only through this
     * part.
     */
    private final ModelPart lean;
    private final ModelPart head;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;

    public DupreModel(ModelPart root) {
        super(root);
        lean = root.getChild("lean");
        head = lean.getChild("head");
        leftArm = lean.getChild("left_arm");
        rightArm = lean.getChild("right_arm");
        leftLeg = lean.getChild("left_leg");
        rightLeg = lean.getChild("right_leg");
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The pivot sits 22 units along -Z and each child adds 22 back on Z, so parts rest centred
        // but tilt about that offset point.
        PartDefinition lean = root.addOrReplaceChild(
                "lean",
                CubeListBuilder.create(),
                PartPose.offset(0.0F, 24.0F, -22.0F)
        );

        lean.addOrReplaceChild(
                "head",
                CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-7.0F, -18.0F, -6.0F, 14.0F, 14.0F, 12.0F)
                        .texOffs(0, 150).addBox(-8.0F, -20.0F, -7.0F, 16.0F, 5.0F, 14.0F)
                        .texOffs(64, 150).addBox(-8.0F, -17.0F, -6.5F, 4.0F, 10.0F, 12.0F)
                        .texOffs(108, 150).addBox(4.0F, -17.0F, -6.5F, 4.0F, 10.0F, 12.0F),
                PartPose.offset(0.0F, -33.0F, 22.0F)
        );

        // Three overlapping slabs, the widest 60 by 40, form the torso; two of them share the
        // texture region at 0,30.
        lean.addOrReplaceChild(
                "body",
                CubeListBuilder.create()
                        .texOffs(0, 30).addBox(-26.0F, -2.0F, -16.0F, 52.0F, 25.0F, 32.0F)
                        .texOffs(0, 30).addBox(-30.0F, 4.0F, -20.0F, 60.0F, 19.0F, 40.0F)
                        .texOffs(0, 98).addBox(-27.0F, 12.0F, -18.0F, 54.0F, 11.0F, 36.0F),
                PartPose.offset(0.0F, -33.0F, 22.0F)
        );

        // Arm pivots sit 32 units to each side at shoulder height, and the box hangs down from
        // there, so rotation swings the arm from its top.
        lean.addOrReplaceChild(
                "left_arm",
                CubeListBuilder.create().texOffs(208, 0).addBox(-4.0F, 0.0F, -4.0F, 8.0F, 25.0F, 8.0F),
                PartPose.offset(-32.0F, -34.0F, 22.0F)
        );

        lean.addOrReplaceChild(
                "right_arm",
                CubeListBuilder.create().texOffs(208, 34).addBox(-4.0F, 0.0F, -4.0F, 8.0F, 25.0F, 8.0F),
                PartPose.offset(32.0F, -34.0F, 22.0F)
        );

        lean.addOrReplaceChild(
                "left_leg",
                CubeListBuilder.create().texOffs(208, 68).addBox(-5.0F, 0.0F, -5.0F, 10.0F, 10.0F, 10.0F),
                PartPose.offset(-10.0F, -10.0F, 22.0F)
        );

        lean.addOrReplaceChild(
                "right_leg",
                CubeListBuilder.create().texOffs(208, 90).addBox(-5.0F, 0.0F, -5.0F, 10.0F, 10.0F, 10.0F),
                PartPose.offset(10.0F, -10.0F, 22.0F)
        );

        // Must match the 256 by 192 texture that the offsets above index into.
        return LayerDefinition.create(mesh, 256, 192);
    }

    @Override
    public void setupAnim(DupreRenderState state) {
        super.setupAnim(state);
        head.xRot = state.xRot * Mth.DEG_TO_RAD;
        head.yRot = state.yRot * Mth.DEG_TO_RAD;

        // Legs swing in opposite phase (offset by pi) up to 0.8 radians times walk speed; each arm
        // swings 0.35 against the leg on its side.
        float swing = state.walkAnimationPos * 0.55F;
        float amount = state.walkAnimationSpeed;
        leftLeg.xRot = Mth.cos(swing + Mth.PI) * 0.8F * amount;
        rightLeg.xRot = Mth.cos(swing) * 0.8F * amount;
        leftArm.xRot = Mth.cos(swing) * 0.35F * amount;
        rightArm.xRot = Mth.cos(swing + Mth.PI) * 0.35F * amount;

        // Assigned on every call so a past lean or arm roll does not stay on the parts once the
        // lean returns to zero.
        lean.xRot = 0.0F;
        leftArm.zRot = 0.0F;
        rightArm.zRot = 0.0F;

        // During a rush the limbs and head pitch are frozen and the pivot tips as one: 30 degrees
        // becomes about 0.52 radians.
        if (state.kitchenRushLean != 0.0F) {
            lean.xRot = state.kitchenRushLean * Mth.DEG_TO_RAD;
            head.xRot = 0.0F;
            leftArm.xRot = 0.0F;
            rightArm.xRot = 0.0F;
            leftLeg.xRot = 0.0F;
            rightLeg.xRot = 0.0F;
        }
    }
}
