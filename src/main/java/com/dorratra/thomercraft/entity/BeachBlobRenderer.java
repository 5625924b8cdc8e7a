/*
 * Renders the beach blob with the model baked from BeachBlobModel.LAYER and one fixed texture.
 * Each frame, extractRenderState copies the sitting flag, the synced anger flag and the slam
 * progress from the entity into the render state, which the model reads when posing.
 */
package com.dorratra.thomercraft.entity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

/// `MobRenderer` for the beach blob using [BeachBlobModel] and a single body texture.
///
/// Texture path: `textures/entity/beach_blob.png`.
public final class BeachBlobRenderer
        extends MobRenderer<BeachBlobEntity, BeachBlobRenderState, BeachBlobModel> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("thomercraft", "textures/entity/beach_blob.png");

    public BeachBlobRenderer(final EntityRendererProvider.Context context) {
        // The shadow radius is half the blob's width.
        super(context, new BeachBlobModel(context.bakeLayer(BeachBlobModel.LAYER)),
                BeachBlobSpawn.WIDTH / 2.0F);
    }

    @Override
    public BeachBlobRenderState createRenderState() {
        return new BeachBlobRenderState();
    }

    @Override
    public void extractRenderState(
            final BeachBlobEntity entity, final BeachBlobRenderState state, final float partialTick) {
        // The parent fills the shared living-entity fields first, so the walk-speed zeroing below
        // must come after this call.
        super.extractRenderState(entity, state, partialTick);
        state.sitting = entity.isSitting();
        state.angry = entity.isVisuallyAngry();
        // Passing partialTick keeps the slam smooth between ticks: 3.5 ticks into the slam gives
        // 3.5 / 8 ≈ 0.44.
        state.slam = entity.slamProgress(partialTick);
        // Sitting freezes the walk animation.
        if (state.sitting) {
            state.walkAnimationSpeed = 0.0F;
        }
    }

    @Override
    public Identifier getTextureLocation(final BeachBlobRenderState renderState) {
        return TEXTURE;
    }
}
