// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

@FunctionalInterface
public interface MeshTransformer {
	MeshDefinition apply(MeshDefinition mesh);

	/** Scales the whole mesh about the ground line (model y 24), so a scaled mob keeps its feet on the ground. */
	static MeshTransformer scaling(float scale) {
		return mesh -> mesh.withRootPose(new PartPose(0.0F, 24.0F * (1.0F - scale), 0.0F, 0.0F, 0.0F, 0.0F, scale, scale, scale));
	}
}
