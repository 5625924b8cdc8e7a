// Stand-in for the game's entity type: factory, category, size and tracking range.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class EntityType<T extends Entity> {
	public static final EntityType<ItemEntity> ITEM = register("item",
			Builder.of((EntityFactory<ItemEntity>) ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
	public static final EntityType<Boat> OAK_BOAT = register("oak_boat",
			Builder.of((EntityFactory<Boat>) Boat::new, MobCategory.MISC).sized(1.375F, 0.5625F));
	public static final EntityType<net.minecraft.server.level.ServerPlayer> PLAYER = register("player",
			Builder.<net.minecraft.server.level.ServerPlayer>of(null, MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F));
	/**
	 * These three types get a null factory in this stub, so create and spawn give null for them,
	 * while in the game they construct their mobs.
	 */
	public static final EntityType<?> BLAZE = register("blaze", Builder.of(null, MobCategory.MONSTER).sized(0.6F, 1.8F));
	public static final EntityType<?> WITHER_SKELETON = register("wither_skeleton",
			Builder.of(null, MobCategory.MONSTER).sized(0.7F, 2.4F));
	public static final EntityType<?> MAGMA_CUBE = register("magma_cube", Builder.of(null, MobCategory.MONSTER).sized(0.52F, 0.52F));

	private final EntityFactory<T> factory;
	private final MobCategory category;
	private final float width;
	private final float height;
	private final float eyeHeight;
	private final int clientTrackingRange;
	private ResourceKey<EntityType<?>> key;

	private EntityType(Builder<T> builder) {
		this.factory = builder.factory;
		this.category = builder.category;
		this.width = builder.width;
		this.height = builder.height;
		this.eyeHeight = builder.eyeHeight < 0 ? builder.height * 0.85F : builder.eyeHeight;
		this.clientTrackingRange = builder.clientTrackingRange;
	}

	private static <T extends Entity> EntityType<T> register(String path, Builder<T> builder) {
		ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(path));
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getEyeHeight() {
		return eyeHeight;
	}

	/** Blocks within which players see (track) this type. */
	public int trackingDistance() {
		return clientTrackingRange * 16;
	}

	public String getDescriptionId() {
		return "entity." + key.location().getNamespace() + "." + key.location().getPath();
	}

	public T create(Level level, EntitySpawnReason reason) {
		return factory == null ? null : factory.create(this, level);
	}

	/** Monsters can't spawn on Peaceful. */
	public boolean canSpawn(Level level) {
		return category != MobCategory.MONSTER || level.getDifficulty() != Difficulty.PEACEFUL;
	}

	public T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
		T entity = create(level, reason);
		if (entity == null) {
			return null;
		}
		// No finalizeSpawn runs here, while the game's spawn also finalizes mobs it creates.
		entity.snapTo(pos, level.getRandom().nextFloat() * 360.0F, 0.0F);
		return level.addFreshEntity(entity) ? entity : null;
	}

	public AABB getSpawnAABB(Vec3 pos) {
		return getSpawnAABB(pos.x, pos.y, pos.z);
	}

	public AABB getSpawnAABB(double x, double y, double z) {
		double half = width / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + height, z + half);
	}

	@Override
	public String toString() {
		return key == null ? "entity_type" : key.location().toString();
	}

	@FunctionalInterface
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static final class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private float width = 0.6F;
		private float height = 1.8F;
		private float eyeHeight = -1.0F;
		private int clientTrackingRange = 5;
		private final List<Consumer<EntityType<T>>> onBuild = new ArrayList<>();

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		public Builder<T> sized(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public Builder<T> eyeHeight(float eyeHeight) {
			this.eyeHeight = eyeHeight;
			return this;
		}

		public Builder<T> clientTrackingRange(int range) {
			this.clientTrackingRange = range;
			return this;
		}

		/**
		 * The interval is ignored here, while the game's builder stores it as the type's update
		 * interval.
		 */
		public Builder<T> updateInterval(int interval) {
			return this;
		}

		/**
		 * Does nothing here, while the game's builder marks the type as having no loot table.
		 */
		public Builder<T> noLootTable() {
			return this;
		}

		public Builder<T> onBuild(Consumer<EntityType<T>> action) {
			onBuild.add(action);
			return this;
		}

		public EntityType<T> build(ResourceKey<EntityType<?>> key) {
			EntityType<T> type = new EntityType<>(this);
			type.key = key;
			onBuild.forEach(action -> action.accept(type));
			return type;
		}
	}
}
