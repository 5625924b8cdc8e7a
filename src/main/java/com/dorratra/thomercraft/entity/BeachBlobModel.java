package com.dorratra.thomercraft.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/// Blocky blob body: core, belly, back hump, head, two arms and two stubby legs,
/// baked with a uniform scale transformer. Animation: a squash and arm spread
/// during the slam; otherwise head look, a walking bob and waddle, and a slow
/// breathing stretch when standing still.
public final class BeachBlobModel extends EntityModel<BeachBlobRenderState> {
    /**
     * Baked by BeachBlobRenderer through context.bakeLayer.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("thomercraft", "beach_blob"), "main");
    /// Resting outward tilt of the arms (10°).
    private static final float ARM_REST = 0.17453292F;
    /// Extra arm tilt at full slam (20°).
    private static final float ARM_SLAM = 0.34906584F;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart leftArm;
    private final ModelPart rightArm;

    public BeachBlobModel(final ModelPart root) {
        super(root);
        // Head and arms are children of body, so the body's scale, bob and waddle carry them.
        body = root.getChild("body");
        head = body.getChild("head");
        leftArm = body.getChild("left_arm");
        rightArm = body.getChild("right_arm");
    }

    /// Parts in model units before the uniform [BeachBlobSpawn#SCALE] scaling;
    /// the body root sits at the feet.
    public static LayerDefinition createBodyLayer() {
        final MeshDefinition mesh = new MeshDefinition();
        final PartDefinition root = mesh.getRoot();
        // Model y grows downward and 24 is the ground, so negative box y values rise from the
        // feet.
        final PartDefinition body = root.addOrReplaceChild("body",
                CubeListBuilder.create(),
                PartPose.offset(0.0F, 24.0F, 0.0F));
        // Core spans y −13 to −3; the legs fill the 3 units below it.
        body.addOrReplaceChild("core",
                CubeListBuilder.create().texOffs(0, 0)
                        .addBox(-7.0F, -13.0F, -6.0F, 14.0F, 10.0F, 12.0F),
                PartPose.ZERO);
        body.addOrReplaceChild("belly",
                CubeListBuilder.create().texOffs(0, 24)
                        .addBox(-6.0F, -11.0F, -9.0F, 12.0F, 8.0F, 3.0F),
                PartPose.ZERO);
        body.addOrReplaceChild("hump",
                CubeListBuilder.create().texOffs(32, 24)
                        .addBox(-5.0F, -13.0F, 6.0F, 10.0F, 6.0F, 3.0F),
                PartPose.ZERO);
        // Head is centred on the top face of the core, so its lower half sits inside the core.
        body.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(0, 36)
                        .addBox(-4.5F, -4.5F, -4.5F, 9.0F, 9.0F, 9.0F),
                PartPose.offset(0.0F, -13.0F, 0.0F));
        // Arms: 3×10×3 limbs hanging from the top corners of the core, tilted
        // outward by ARM_REST.
        body.addOrReplaceChild("right_arm",
                CubeListBuilder.create().texOffs(56, 0)
                        .addBox(-3.0F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F),
                PartPose.offsetAndRotation(-7.0F, -13.0F, 0.0F, 0.0F, 0.0F, ARM_REST));
        body.addOrReplaceChild("left_arm",
                CubeListBuilder.create().texOffs(56, 0).mirror()
                        .addBox(0.0F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F),
                PartPose.offsetAndRotation(7.0F, -13.0F, 0.0F, 0.0F, 0.0F, -ARM_REST));
        // Legs are low nubs under the front of the body.
        body.addOrReplaceChild("right_leg",
                CubeListBuilder.create().texOffs(56, 16)
                        .addBox(-5.0F, -3.0F, -8.0F, 4.0F, 3.0F, 4.0F),
                PartPose.ZERO);
        body.addOrReplaceChild("left_leg",
                CubeListBuilder.create().texOffs(56, 16).mirror()
                        .addBox(1.0F, -3.0F, -8.0F, 4.0F, 3.0F, 4.0F),
                PartPose.ZERO);
        // Texture is 128×64 and every texOffs box must fit inside it. Scaling by SCALE (about
        // 2.743) applies to all parts at bake time.
        return LayerDefinition.create(mesh, 128, 64)
                .apply(MeshTransformer.scaling(BeachBlobSpawn.SCALE));
    }

    @Override
    public void setupAnim(final BeachBlobRenderState state) {
        super.setupAnim(state);
        // Slam amount, eased from the linear slam progress.
        final float flat = Mth.sin(Mth.clamp(state.slam, 0.0F, 1.0F) * Mth.HALF_PI);
        // Squash: wider and flatter as the slam progresses.
        body.xScale = Mth.lerp(flat, 1.0F, 1.2F);
        body.zScale = Mth.lerp(flat, 1.0F, 1.2F);
        body.yScale = Mth.lerp(flat, 1.0F, 0.7F);
        // Spread the arms further out.
        rightArm.zRot += ARM_SLAM * flat;
        leftArm.zRot -= ARM_SLAM * flat;
        // The head keeps its rest pose while slamming.
        if (flat > 0.0F) {
            // Mid-slam: skip the look and walk animation below.
            return;
        }
        head.xRot = state.xRot * Mth.DEG_TO_RAD;
        head.yRot = state.yRot * Mth.DEG_TO_RAD;
        // No walk animation while sitting.
        final float speed = state.sitting ? 0.0F : state.walkAnimationSpeed;
        // Body dips with each step.
        final float dip = Mth.abs(Mth.sin(state.walkAnimationPos * 0.8F)) * speed;
        // Up to 1.5 model units at walk speed 1, twice per sine period.
        body.y -= dip * 1.5F;
        // Side-to-side waddle on the same walk cycle.
        body.zRot = Mth.cos(state.walkAnimationPos * 0.8F) * 0.08F * speed;
        // Overrides the scale set above, which is 1 here because flat is 0.
        if (speed < 0.05F) {
            // Nearly still: slow breathing, stretching y and slightly thinning x/z.
            final float breathe = Mth.sin(state.ageInTicks * 0.12F) * 0.015F;
            body.yScale = 1.0F + breathe;
            body.xScale = 1.0F - breathe * 0.35F;
            body.zScale = 1.0F - breathe * 0.35F;
        }
    }
}
