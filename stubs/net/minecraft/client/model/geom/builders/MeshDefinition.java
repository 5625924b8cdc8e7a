// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.model.geom.builders;

import java.util.List;

import net.minecraft.client.model.geom.PartPose;

public final class MeshDefinition {
	private final PartDefinition root;

	public MeshDefinition() {
		this(new PartDefinition(List.of(), PartPose.ZERO));
	}

	private MeshDefinition(PartDefinition root) {
		this.root = root;
	}

	public PartDefinition getRoot() {
		return root;
	}

	/** The same parts under a root with another pose. */
	MeshDefinition withRootPose(PartPose pose) {
		PartDefinition moved = new PartDefinition(List.of(), pose);
		moved.children.putAll(root.children);
		return new MeshDefinition(moved);
	}
}
