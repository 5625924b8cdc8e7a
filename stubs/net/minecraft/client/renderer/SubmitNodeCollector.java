// Stand-in for the game's class of this name: the collector armor renderers submit models to; it keeps them.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.rendertype.RenderType;

public final class SubmitNodeCollector {
	private final List<Submission> submissions = new ArrayList<>();

	public void submitModel(EntityModel<?> model, RenderType renderType, int light, int overlay, int outlineColor) {
		submissions.add(new Submission(model, renderType, light, overlay, outlineColor));
	}

	public List<Submission> submissions() {
		return submissions;
	}

	public record Submission(EntityModel<?> model, RenderType renderType, int light, int overlay, int outlineColor) {
	}
}
