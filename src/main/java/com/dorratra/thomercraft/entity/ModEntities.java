/*
 * Registers five custom mob types with the entity registry as static fields, then adds their
 * default attributes, natural beach spawns, a creative-tab spawn egg and the related chat,
 * spawning and swarm hooks. The registry calls run during class initialization, so they have
 * finished by the time register() starts at the latest. register() is meant to run once during mod
 * initialization, because a second call would repeat the attribute, biome and event registrations.
 */
package com.dorratra.thomercraft.entity;

import com.dorratra.thomercraft.Thomercraft;
import com.dorratra.thomercraft.entity.chat.LobartConversations;
import com.dorratra.thomercraft.item.ModItems;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityType;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.levelgen.Heightmap;

public final class ModEntities {

    private ModEntities() {
    }

    /**
     * Namespaced id thomercraft:mrs_dupre. The same key goes to both Registry.register and build,
     * so the registered id and the type's own key agree.
     */
    public static final ResourceKey<EntityType<?>> DUPRE_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("thomercraft", "mrs_dupre"));

    /**
     * Large hostile-category mob, 4.6 blocks wide and 3.4 tall. Clients track it within 12 chunks,
     * and its position updates are sent every 3 ticks.
     */
    public static final EntityType<DupreEntity> DUPRE = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            DUPRE_KEY,
            EntityType.Builder.of(DupreEntity::new, MobCategory.MONSTER)
                    .sized(4.6f, 3.4f)
                    .clientTrackingRange(12)
                    .updateInterval(3)
                    .build(DUPRE_KEY));

    public static final ResourceKey<EntityType<?>> LOBART_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("thomercraft", "lobart"));

    /**
     * Passive-category mob with no loot table, so it drops nothing on death. Its eye height of 0.6
     * sits just over half its 1.1-block height.
     */
    public static final EntityType<LobartEntity> LOBART = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            LOBART_KEY,
            EntityType.Builder.of(LobartEntity::new, MobCategory.CREATURE)
                    .sized(0.7f, 1.1f)
                    .eyeHeight(0.6f)
                    .noLootTable()
                    .build(LOBART_KEY));

    public static final ResourceKey<EntityType<?>> BEACH_BLOB_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("thomercraft", "beach_blob"));

    /**
     * Built with Fabric's createMob so that a spawn placement can be attached. Natural spawns need
     * ground under the top non-leaf motion-blocking block and must pass
     * BeachBlobEntity.checkSpawnRules. Its size and eye height come from BeachBlobSpawn constants.
     */
    public static final EntityType<BeachBlobEntity> BEACH_BLOB = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            BEACH_BLOB_KEY,
            FabricEntityType.Builder
                    .createMob(BeachBlobEntity::new, MobCategory.CREATURE,
                            b -> b.spawnPlacement(SpawnPlacementTypes.ON_GROUND,
                                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                                    BeachBlobEntity::checkSpawnRules))
                    .sized(BeachBlobSpawn.WIDTH, BeachBlobSpawn.HEIGHT)
                    .eyeHeight(BeachBlobSpawn.EYE_HEIGHT)
                    .clientTrackingRange(10)
                    .updateInterval(3)
                    .build(BEACH_BLOB_KEY));

    public static final ResourceKey<EntityType<?>> GINGLE_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("thomercraft", "gingle"));

    /**
     * Creature-category mob 0.6 wide and 1.5 tall, which keeps the builder's default loot table
     * and tracking settings.
     */
    public static final EntityType<GingleEntity> GINGLE = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            GINGLE_KEY,
            EntityType.Builder.of(GingleEntity::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.5f)
                    .eyeHeight(1.15f)
                    .build(GINGLE_KEY));

    public static final ResourceKey<EntityType<?>> HELL_RATS_KEY = ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("thomercraft", "hell_rats"));

    /**
     * Flat monster, 0.98 wide but only 0.34 tall. Its placement predicate
     * checkAnyLightMonsterSpawnRules lets it spawn whatever the light level.
     */
    public static final EntityType<HellRatsEntity> HELL_RATS = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            HELL_RATS_KEY,
            FabricEntityType.Builder
                    .createMob(HellRatsEntity::new, MobCategory.MONSTER,
                            b -> b.spawnPlacement(SpawnPlacementTypes.ON_GROUND,
                                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                                    Monster::checkAnyLightMonsterSpawnRules))
                    .sized(0.98f, 0.34f)
                    .eyeHeight(0.22f)
                    .noLootTable()
                    .build(HELL_RATS_KEY));

    public static void register() {
        // Every living entity type needs default attributes before one can be created, and each
        // createAttributes call supplies that type's set.
        FabricDefaultAttributeRegistry.register(DUPRE, DupreEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(LOBART, LobartEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(BEACH_BLOB, BeachBlobEntity.createAttributes());

        // Beach blobs spawn naturally in beach biomes.
        BiomeModifications.addSpawn(BiomeSelectors.tag(BiomeTags.IS_BEACH),
                MobCategory.CREATURE, BEACH_BLOB,
                BeachBlobSpawn.WEIGHT, BeachBlobSpawn.MIN_GROUP, BeachBlobSpawn.MAX_GROUP);

        // Adds the beach blob spawn egg to the vanilla spawn eggs tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.SPAWN_EGGS)
                .register(output -> output.accept(ModItems.BEACH_BLOB_SPAWN_EGG));

        // Sets up the conversation hooks for the Lobart type alongside the rest of the entity
        // wiring.
        LobartConversations.register();

        FabricDefaultAttributeRegistry.register(GINGLE, GingleEntity.createAttributes());
        GingleSpawning.register();
        GingleSwarm.register();

        FabricDefaultAttributeRegistry.register(HELL_RATS, HellRatsEntity.createAttributes());

        // Logs the registered id of four of the types as a startup confirmation, looking each one
        // up again from the registry.
        Thomercraft.LOGGER.info("Registered entity {}",
                BuiltInRegistries.ENTITY_TYPE.getKey(DUPRE));
        Thomercraft.LOGGER.info("Registered entity {}",
                BuiltInRegistries.ENTITY_TYPE.getKey(LOBART));
        Thomercraft.LOGGER.info("Registered entity {}",
                BuiltInRegistries.ENTITY_TYPE.getKey(BEACH_BLOB));
        Thomercraft.LOGGER.info("Registered entity {}",
                BuiltInRegistries.ENTITY_TYPE.getKey(GINGLE));
    }
}
