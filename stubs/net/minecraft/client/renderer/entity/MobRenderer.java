// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends EntityRenderer<T, S> {
	protected final M model;
	protected final float shadowRadius;

	protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
		this.shadowRadius = shadowRadius;
	}

	public M getModel() {
		return model;
	}

	public abstract Identifier getTextureLocation(S state);

	@Override
	public void extractRenderState(T entity, S state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.xRot = entity.getXRot();
		// Head yaw relative to the body, wrapped into -180..180.
		float yaw = (entity.getYHeadRot() - entity.yBodyRot) % 360.0F;
		state.yRot = yaw >= 180.0F ? yaw - 360.0F : yaw < -180.0F ? yaw + 360.0F : yaw;
		state.walkAnimationPos = entity.walkAnimation.position();
		state.walkAnimationSpeed = entity.walkAnimation.speed();
	}

	/** Stand-in for one frame: extracts the state and poses the model from it. */
	@Override
	public S render(T entity, float partialTick) {
		S state = super.render(entity, partialTick);
		model.setupAnim(state);
		return state;
	}
}
