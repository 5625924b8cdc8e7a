// Stand-in for Fabric API's entity type builder: a mob builder that also registers its spawn placement.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.function.UnaryOperator;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Spawn placement is registered when the type is built, and only if spawnPlacement was called;
 * otherwise the type gets none.
 */
public final class FabricEntityType {
	private FabricEntityType() {
	}

	public static final class Builder {
		private Builder() {
		}

		public static <T extends net.minecraft.world.entity.Mob> EntityType.Builder<T> createMob(EntityType.EntityFactory<T> factory,
				MobCategory category, UnaryOperator<Mob<T>> mobSettings) {
			Mob<T> settings = mobSettings.apply(new Mob<>());
			EntityType.Builder<T> builder = EntityType.Builder.of(factory, category);
			builder.onBuild(type -> {
				if (settings.placementType != null) {
					SpawnPlacements.register(type, settings.placementType, settings.heightmap, settings.predicate);
				}
			});
			return builder;
		}

		public static final class Mob<T extends net.minecraft.world.entity.Mob> {
			private SpawnPlacementType placementType;
			private Heightmap.Types heightmap;
			private SpawnPlacements.SpawnPredicate<T> predicate;

			public Mob<T> spawnPlacement(SpawnPlacementType placementType, Heightmap.Types heightmap,
					SpawnPlacements.SpawnPredicate<T> predicate) {
				this.placementType = placementType;
				this.heightmap = heightmap;
				this.predicate = predicate;
				return this;
			}
		}
	}
}
