// Stand-in for the game's class of this name: only what Thomercraft calls.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T, ?> create(Context context);

	final class Context {
		/** Bakes a registered model layer; an unknown layer throws IllegalArgumentException. */
		public ModelPart bakeLayer(ModelLayerLocation layer) {
			return ModelLayerRegistry.createLayer(layer).bakeRoot();
		}
	}
}
