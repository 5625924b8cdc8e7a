// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public abstract class EntityModel<S extends EntityRenderState> {
	private final ModelPart root;

	protected EntityModel(ModelPart root) {
		this.root = root;
	}

	public ModelPart root() {
		return root;
	}

	/** Puts every part back to its baked pose; models then pose their parts from the state. */
	public void setupAnim(S state) {
		for (ModelPart part : root.getAllParts()) {
			part.resetPose();
		}
	}
}
