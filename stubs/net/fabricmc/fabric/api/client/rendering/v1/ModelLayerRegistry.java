// Stand-in for Fabric API's class of this name: only what Thomercraft calls; renderers bake the layers kept here.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class ModelLayerRegistry {
	private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new ConcurrentHashMap<>();

	private ModelLayerRegistry() {
	}

	public static void registerModelLayer(ModelLayerLocation location, Supplier<LayerDefinition> provider) {
		LAYERS.put(location, provider);
	}

	/** Stand-in: the definition of a registered layer; an unknown layer throws IllegalArgumentException. */
	public static LayerDefinition createLayer(ModelLayerLocation location) {
		Supplier<LayerDefinition> provider = LAYERS.get(location);
		if (provider == null) {
			throw new IllegalArgumentException("No model layer " + location);
		}
		return provider.get();
	}
}
