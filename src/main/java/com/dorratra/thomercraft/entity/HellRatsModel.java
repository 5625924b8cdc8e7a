/*
 * Builds and animates a model of three rats drawn as one entity. createLayer places three
 * identical rats under the mesh root, each at its own offset and yaw, on a 32x32 texture. Each rat
 * has a body, a head with ears and snout, a nose, a tail and four feet. The constructor finds
 * those parts again by the same child names, so the names in addRat, addFoot and the Rat record
 * must stay in step. setupAnim runs each frame. It swings the feet in diagonal pairs, bobs each
 * rat, and turns heads and tails, shifting each rat's phase so the three don't move in unison.
 */
package com.dorratra.thomercraft.entity;

import java.util.List;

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

public final class HellRatsModel extends EntityModel<LivingEntityRenderState> {
    /**
     * Key under which createLayer's definition is baked; HellRatsRenderer passes it to
     * context.bakeLayer.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(Identifier.fromNamespaceAndPath("thomercraft", "hell_rats"), "main");

    /**
     * One entry per rat, in leader, left, right order; setupAnim turns the index into that rat's
     * phase offset.
     */
    private final List<Rat> rats;

    public HellRatsModel(ModelPart root) {
        super(root);
        // The order here fixes each rat's index, and so its phase in setupAnim.
        rats = List.of(
                new Rat(root.getChild("leader")),
                new Rat(root.getChild("left")),
                new Rat(root.getChild("right"))
        );
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Negative z is the front, where the heads point. The leader sits ahead in the middle, and
        // the other two sit behind it to either side. Each is turned slightly by its yaw in
        // radians.
        addRat(root, "leader", 0.0F, -3.0F, 0.05F);
        addRat(root, "left", -4.0F, 1.0F, 0.25F);
        addRat(root, "right", 3.7F, 2.3F, -0.23F);
        return LayerDefinition.create(mesh, 32, 32);
    }

    private static void addRat(PartDefinition root, String name, float x, float z, float yaw) {
        // Each rat is an empty group part at y 24, ground level in the model space. Its boxes
        // extend into negative y, so they sit above that ground.
        PartDefinition rat = root.addOrReplaceChild(name, CubeListBuilder.create(), PartPose.offsetAndRotation(x, 24.0F, z, 0.0F, yaw, 0.0F));

        rat.addOrReplaceChild("body", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-1.5F, -3.0F, -1.5F, 3.0F, 2.0F, 4.0F), PartPose.ZERO);

        // The head holds four boxes: the skull, a smaller snout in front, and two ears that share
        // one texture patch at x -1.8 and 0.8.
        PartDefinition head = rat.addOrReplaceChild("head", CubeListBuilder.create()
                .texOffs(0, 7).addBox(-1.5F, -2.0F, -2.0F, 3.0F, 2.0F, 2.0F)
                .texOffs(10, 7).addBox(-1.0F, -1.0F, -3.0F, 2.0F, 1.0F, 1.0F)
                .texOffs(16, 6).addBox(-1.8F, -3.0F, -1.0F, 1.0F, 2.0F, 1.0F)
                .texOffs(16, 6).addBox(0.8F, -3.0F, -1.0F, 1.0F, 2.0F, 1.0F),
                PartPose.offset(0.0F, -1.45F, -1.2F));
        // The nose is a child of the head, so it follows the head's yRot in setupAnim; z -2.6 puts
        // it at the front of the snout.
        head.addOrReplaceChild("nose", CubeListBuilder.create()
                .texOffs(20, 6).addBox(-0.5F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F), PartPose.offset(0.0F, 0.0F, -2.6F));

        // The tail's -0.15 rad pitch is its rest pose; setupAnim only sets yRot, so this pitch
        // stays.
        rat.addOrReplaceChild("tail", CubeListBuilder.create()
                .texOffs(0, 12).addBox(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 4.0F),
                PartPose.offsetAndRotation(0.0F, -1.5F, 2.3F, -0.15F, 0.0F, 0.0F));

        // Front feet sit at z -1.3 and back feet at 1.65; these names must match the Rat record's
        // getChild lookups.
        addFoot(rat, "front_left", -1.0F, -1.3F);
        addFoot(rat, "front_right", 1.0F, -1.3F);
        addFoot(rat, "back_left", -1.0F, 1.65F);
        addFoot(rat, "back_right", 1.0F, 1.65F);
    }

    /**
     * Every foot uses the same box and texture patch, and only the offset differs. That offset is
     * the pivot around which setupAnim swings the foot.
     */
    private static void addFoot(PartDefinition rat, String name, float x, float z) {
        rat.addOrReplaceChild(name, CubeListBuilder.create()
                .texOffs(12, 12).addBox(-0.5F, -0.4F, -0.6F, 1.0F, 1.0F, 1.0F), PartPose.offset(x, -0.7F, z));
    }

    @Override
    public void setupAnim(LivingEntityRenderState state) {
        super.setupAnim(state);

        for (int i = 0; i < rats.size(); i++) {
            Rat rat = rats.get(i);

            // Rats 0, 1 and 2 get offsets of 0, 2.1 and 4.2 radians, so their strides and tail
            // wags are out of step.
            float phaseOffset = i * 2.1F;
            // walkAnimationSpeed scales the swing, so a standing mob has a stride of 0. For
            // example, the leader at pos 0 and speed 1 gets cos(0) = 1.
            float stride = Mth.cos(state.walkAnimationPos * 1.7F + phaseOffset) * state.walkAnimationSpeed;
            // Each diagonal pair of feet moves together, opposite to the other pair.
            rat.frontLeft.xRot = rat.backRight.xRot = stride;
            rat.frontRight.xRot = rat.backLeft.xRot = -stride;
            // The whole rat group bobs, feet included. The -= relies on super.setupAnim restoring
            // the default pose first. At stride ±1 the rat rises 0.55 units.
            rat.group.y -= Math.abs(stride) * 0.55F;

            // Every head turns by 35% of the state's yRot converted to radians; 40 degrees turns
            // each head by 14 degrees.
            rat.head.yRot = state.yRot * Mth.DEG_TO_RAD * 0.35F;
            // The tail is driven by ageInTicks rather than walk position, so it wags even when the
            // mob stands still, by up to 0.2 rad.
            rat.tail.yRot = Mth.sin(state.ageInTicks * 0.24F + phaseOffset) * 0.2F;
        }
    }

    /**
     * The first component is the rat's group part, which holds its "body" cube and the rest.
     */
    private record Rat(ModelPart group, ModelPart head, ModelPart tail, ModelPart frontLeft, ModelPart frontRight, ModelPart backLeft, ModelPart backRight) {
        /**
         * Looks up each part by the name addRat or addFoot gave it, so renaming a part means
         * changing it here too.
         */
        private Rat(ModelPart group) {
            this(
                    group,
                    group.getChild("head"),
                    group.getChild("tail"),
                    group.getChild("front_left"),
                    group.getChild("front_right"),
                    group.getChild("back_left"),
                    group.getChild("back_right")
            );
        }
    }
}
