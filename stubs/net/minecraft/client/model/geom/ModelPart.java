// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A baked part: its cubes, its named children and a pose that setupAnim changes and resetPose restores. */
public final class ModelPart {
	public float x;
	public float y;
	public float z;
	public float xRot;
	public float yRot;
	public float zRot;
	public float xScale = 1.0F;
	public float yScale = 1.0F;
	public float zScale = 1.0F;
	public boolean visible = true;
	public final List<Cube> cubes;
	private final Map<String, ModelPart> children;
	private PartPose initialPose = PartPose.ZERO;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = List.copyOf(cubes);
		this.children = Map.copyOf(children);
	}

	public ModelPart getChild(String name) {
		ModelPart child = children.get(name);
		if (child == null) {
			throw new IllegalArgumentException("Can't find part " + name);
		}
		return child;
	}

	public void setInitialPose(PartPose pose) {
		initialPose = pose;
		resetPose();
	}

	public void resetPose() {
		x = initialPose.x();
		y = initialPose.y();
		z = initialPose.z();
		xRot = initialPose.xRot();
		yRot = initialPose.yRot();
		zRot = initialPose.zRot();
		xScale = initialPose.xScale();
		yScale = initialPose.yScale();
		zScale = initialPose.zScale();
	}

	/** Copies the pose (not the visibility) of another part. */
	public void copyFrom(ModelPart other) {
		x = other.x;
		y = other.y;
		z = other.z;
		xRot = other.xRot;
		yRot = other.yRot;
		zRot = other.zRot;
		xScale = other.xScale;
		yScale = other.yScale;
		zScale = other.zScale;
	}

	/** This part and every part below it. */
	public List<ModelPart> getAllParts() {
		List<ModelPart> parts = new ArrayList<>();
		parts.add(this);
		for (ModelPart child : children.values()) {
			parts.addAll(child.getAllParts());
		}
		return parts;
	}

	/** A box in model units, already grown by its deformation, with its texture offset. */
	public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, int u, int v, boolean mirror) {
	}
}
