/*
 * Declares the mod's items and registers them in the built-in item registry. Each item is a static
 * field that pairs a thomercraft-namespace ResourceKey with an Item built from a Properties chain.
 * Registration is a side effect of class initialization and runs in field declaration order
 * through the private register helper. The food and drink helpers build the food and consumable
 * parts that many entries share. Calling the public register() forces that initialization and then
 * logs the registry id of every item it lists.
 */
package com.dorratra.thomercraft.item;

import com.dorratra.thomercraft.Thomercraft;
import com.dorratra.thomercraft.entity.ModEntities;
import com.dorratra.thomercraft.sound.ModJukeboxSongs;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.network.Filterable;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Item.Properties;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;

public final class ModItems {
    private ModItems() {
    }

    public static final ResourceKey<Item> CALC_HOMEWORK_KEY = ResourceKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath("thomercraft", "calc_homework")
    );

    /**
     * The homework's furnace burn time is not a literal in this class. It is looked up by this key
     * in the context int provider registry.
     */
    public static final ResourceKey<ContextIntProvider> CALC_HOMEWORK_BURN_TIME = ResourceKey.create(
        Registries.CONTEXT_INT_PROVIDER,
        Identifier.fromNamespaceAndPath("thomercraft", "cooking/calc_homework")
    );

    /**
     * Declared after its burn-time key because static fields initialize top to bottom, and a
     * forward reference here would still be null.
     */
    public static final Item CALC_HOMEWORK = register(
        CALC_HOMEWORK_KEY,
        CalcHomeworkItem::new,
        new Properties()
            .stacksTo(64)
            .cookingFuel(CALC_HOMEWORK_BURN_TIME)
    );

    public static final ResourceKey<Item> CALC_DIPLOMA_KEY = itemKey("calc_diploma");
    /**
     * A pre-written book. Generation 0 marks it as an original. Its single page is a translatable
     * component, so the text comes from the language entry item.thomercraft.calc_diploma.page.
     */
    public static final Item CALC_DIPLOMA = register(
        CALC_DIPLOMA_KEY,
        WrittenBookItem::new,
        new Properties()
            .stacksTo(1)
            .rarity(Rarity.UNCOMMON)
            .component(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                Filterable.passThrough("Calc Diploma"),
                "Hollis",
                0,
                List.of(Filterable.passThrough(Component.translatable("item.thomercraft.calc_diploma.page"))),
                true
            ))
    );

    public static final ResourceKey<Item> WATER_PIE_KEY = ResourceKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath("thomercraft", "water_pie")
    );
    /**
     * Plain foods go through food(). The numbers are nutrition and saturation modifier, so 5 and
     * 0.4 restore 5 hunger points and about 5 × 0.4 × 2 = 4 saturation.
     */
    public static final Item WATER_PIE = food(WATER_PIE_KEY, 5, 0.4f);

    public static final ResourceKey<Item> ANDYS_CHEESE_KEY = itemKey("andys_cheese");
    public static final Item ANDYS_CHEESE = food(ANDYS_CHEESE_KEY, 4, 1.2f);

    public static final ResourceKey<Item> CHICKEN_TENDIES_KEY = ResourceKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath("thomercraft", "chicken_tendies")
    );
    public static final Item CHICKEN_TENDIES = food(CHICKEN_TENDIES_KEY, 6, 0.7f);

    public static final ResourceKey<Item> CHICKEN_NUGGET_KEY = itemKey("chicken_nugget");
    public static final Item CHICKEN_NUGGET = food(CHICKEN_NUGGET_KEY, 2, 0.2f);

    public static final ResourceKey<Item> JIMMY_DEAN_BREAKFAST_SANDWICH_KEY = itemKey("jimmy_dean_breakfast_sandwich");
    /**
     * Keeps the default eating consumable and adds one effect that is applied every time
     * (probability 1.0): nausea for 15 × 20 = 300 ticks, which is 15 seconds at 20 ticks per
     * second.
     */
    public static final Item JIMMY_DEAN_BREAKFAST_SANDWICH = register(
        JIMMY_DEAN_BREAKFAST_SANDWICH_KEY,
        Item::new,
        new Properties().food(
            foodProperties(12, 0.6f),
            Consumables.defaultFood()
                .onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.NAUSEA, 15 * 20), 1.0f))
                .build()
        )
    );

    /**
     * The registry path in this key does not follow the constant name, so assets and recipes must
     * use the path as written.
     */
    public static final ResourceKey<Item> DUPRE_SPAWN_EGG_KEY = itemKey("mrs_halden_spawn_egg");
    public static final Item DUPRE_SPAWN_EGG = register(
        DUPRE_SPAWN_EGG_KEY,
        SpawnEggItem::new,
        new Properties().spawnEgg(ModEntities.DUPRE)
    );

    public static final ResourceKey<Item> CANES_SAUCE_KEY = ResourceKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath("thomercraft", "canes_sauce")
    );
    public static final Item CANES_SAUCE = food(CANES_SAUCE_KEY, 2, 0.3f);

    public static final ResourceKey<Item> ROCK_JUICE_KEY = ResourceKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath("thomercraft", "rock_juice")
    );
    /**
     * alwaysEdible lets it be drunk even at full hunger, and drinking takes 1.5 seconds. All three
     * effects are applied together: haste for 600 ticks (30 s), speed for 400 (20 s) and nausea
     * for 40 (2 s). Using it in crafting leaves a glass bottle behind.
     */
    public static final Item ROCK_JUICE = register(
        ROCK_JUICE_KEY,
        Item::new,
        new Properties()
            .stacksTo(16)
            .craftRemainder(Items.GLASS_BOTTLE)
            .food(
                new FoodProperties.Builder()
                    .nutrition(1)
                    .saturationModifier(0.1f)
                    .alwaysEdible()
                    .build(),
                drink(1.5f, List.of(
                    new MobEffectInstance(MobEffects.HASTE, 30 * 20),
                    new MobEffectInstance(MobEffects.SPEED, 20 * 20),
                    new MobEffectInstance(MobEffects.NAUSEA, 2 * 20)
                ))
            )
    );

    public static final ResourceKey<Item> LEVEL_UP_ENERGY_DRINK_KEY = itemKey("level_up_energy_drink");
    /**
     * Same drink setup as above, but with a 1.6 second drink time and no craft remainder. Its one
     * effect is nausea for 600 ticks at amplifier 4, which shows as level V because amplifiers
     * count from 0.
     */
    public static final Item LEVEL_UP_ENERGY_DRINK = register(
        LEVEL_UP_ENERGY_DRINK_KEY,
        Item::new,
        new Properties()
            .stacksTo(16)
            .food(
                new FoodProperties.Builder()
                    .nutrition(1)
                    .saturationModifier(0.1f)
                    .alwaysEdible()
                    .build(),
                drink(1.6f, List.of(
                    new MobEffectInstance(MobEffects.NAUSEA, 30 * 20, 4)
                ))
            )
    );

    public static final ResourceKey<Item> BEAN_PASTE_KEY = itemKey("bean_paste");
    public static final Item BEAN_PASTE = food(BEAN_PASTE_KEY, 2, 0.2f);

    public static final ResourceKey<Item> BEAN_JUICE_KEY = itemKey("bean_juice");
    /**
     * Passes an empty effect list, so drink() adds no consume effect. Unlike the two drinks above,
     * it lacks alwaysEdible, so a full player cannot drink it.
     */
    public static final Item BEAN_JUICE = register(
        BEAN_JUICE_KEY,
        Item::new,
        new Properties()
            .stacksTo(16)
            .craftRemainder(Items.GLASS_BOTTLE)
            .food(foodProperties(3, 0.3f), drink(1.6f, List.of()))
    );

    public static final ResourceKey<Item> BOILED_HUMMUS_KEY = itemKey("boiled_hummus");
    public static final Item BOILED_HUMMUS = food(BOILED_HUMMUS_KEY, 6, 0.7f);

    public static final ResourceKey<Item> BURNT_HUMMUS_KEY = itemKey("burnt_hummus");
    public static final Item BURNT_HUMMUS = food(BURNT_HUMMUS_KEY, 1, 0.1f);

    public static final ResourceKey<Item> NOAHS_POTATO_KEY = itemKey("noahs_potato");
    public static final Item NOAHS_POTATO = food(NOAHS_POTATO_KEY, 2, 0.3f);

    public static final ResourceKey<Item> HELL_FORTUNE_COOKIE_KEY = itemKey("hell_fortune_cookie");
    public static final Item HELL_FORTUNE_COOKIE = register(
        HELL_FORTUNE_COOKIE_KEY,
        HellFortuneCookie::new,
        new Properties().food(foodProperties(2, 0.1f))
    );

    public static final ResourceKey<Item> MENACING_KNIFE_KEY = ResourceKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath("thomercraft", "menacing_knife")
    );
    /**
     * Iron sword stats: 2.0 is added to the material's damage bonus, and -1.8 modifies attack
     * speed. Against a player's base of 4.0 that gives 4.0 - 1.8 = 2.2 swings per second.
     */
    public static final Item MENACING_KNIFE = register(
        MENACING_KNIFE_KEY,
        Item::new,
        new Properties().sword(ToolMaterial.IRON, 2.0f, -1.8f)
    );

    public static final ResourceKey<Item> PINEDAS_PEN_KEY = itemKey("marlows_pen");
    /**
     * Same sword numbers as the knife, plus rare rarity and its own Item subclass. Its registry
     * path also differs from the constant name.
     */
    public static final Item PINEDAS_PEN = register(
        PINEDAS_PEN_KEY,
        PinedasPenItem::new,
        new Properties().rarity(Rarity.RARE).sword(ToolMaterial.IRON, 2.0f, -1.8f)
    );

    public static final ResourceKey<Item> FREE_FALLIN_DISC_KEY = ResourceKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath("thomercraft", "free_fallin_disc")
    );
    /**
     * Stacks to 1 and can be put into a jukebox, which plays the song from ModJukeboxSongs.
     */
    public static final Item FREE_FALLIN_DISC = register(
        FREE_FALLIN_DISC_KEY,
        Item::new,
        new Properties()
            .stacksTo(1)
            .rarity(Rarity.RARE)
            .jukeboxPlayable(ModJukeboxSongs.FREE_FALLIN)
    );

    public static final ResourceKey<Item> FROG_BACKPACK_KEY = ResourceKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath("thomercraft", "frog_backpack")
    );
    /**
     * The container component starts empty, so each new stack carries its own stored contents,
     * initially none.
     */
    public static final Item FROG_BACKPACK = register(
        FROG_BACKPACK_KEY,
        Item::new,
        new Properties()
            .stacksTo(1)
            .component(DataComponents.EQUIPPABLE, CosmeticChest.equippable(FrogBackpack.ASSET))
            .component(DataComponents.CONTAINER, ItemContainerContents.EMPTY)
    );

    public static final ResourceKey<Item> YIKES_SWEATER_KEY = itemKey("yikes_sweater");
    /**
     * Built from the same CosmeticChest.equippable call that YikesSweater.equippable() wraps, so
     * the two produce matching components.
     */
    public static final Item YIKES_SWEATER = register(
        YIKES_SWEATER_KEY,
        Item::new,
        new Properties()
            .stacksTo(1)
            .component(DataComponents.EQUIPPABLE, CosmeticChest.equippable(YikesSweater.ASSET))
    );

    public static final ResourceKey<Item> SWEATY_GAMER_KING_CROWN_KEY = itemKey("sweaty_gamer_king_crown");
    /**
     * The crown class supplies both the head-slot equippable component and the per-tick behavior,
     * so it is constructed through its own subclass.
     */
    public static final Item SWEATY_GAMER_KING_CROWN = register(
        SWEATY_GAMER_KING_CROWN_KEY,
        SweatyGamerKingCrown::new,
        new Properties()
            .stacksTo(1)
            .component(DataComponents.EQUIPPABLE, SweatyGamerKingCrown.equippable())
    );

    public static final ResourceKey<Item> LOBART_SPAWN_EGG_KEY = itemKey("lobart_spawn_egg");
    public static final Item LOBART_SPAWN_EGG = register(
        LOBART_SPAWN_EGG_KEY,
        SpawnEggItem::new,
        new Properties().spawnEgg(ModEntities.LOBART)
    );

    public static final ResourceKey<Item> BEACH_BLOB_SPAWN_EGG_KEY = itemKey("beach_blob_spawn_egg");
    public static final Item BEACH_BLOB_SPAWN_EGG = register(
        BEACH_BLOB_SPAWN_EGG_KEY,
        SpawnEggItem::new,
        new Properties().spawnEgg(ModEntities.BEACH_BLOB)
    );

    public static final ResourceKey<Item> GINGLE_SPAWN_EGG_KEY = itemKey("gingle_spawn_egg");
    public static final Item GINGLE_SPAWN_EGG = register(
        GINGLE_SPAWN_EGG_KEY,
        SpawnEggItem::new,
        new Properties().spawnEgg(ModEntities.GINGLE)
    );

    /**
     * Shared path for foods with no custom class or effects. Properties.food with one argument
     * gives them the game's default eating consumable.
     */
    private static Item food(ResourceKey<Item> key, int nutrition, float saturation) {
        return register(
            key,
            Item::new,
            new Properties().food(foodProperties(nutrition, saturation))
        );
    }

    /**
     * setId must come first because the Item constructor reads the key from the properties. The
     * registered instance is returned, so each field holds the same object the registry holds.
     */
    private static Item register(ResourceKey<Item> key, Function<Properties, Item> factory, Properties properties) {
        Item item = factory.apply(properties.setId(key));
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    /**
     * Reading these fields forces class initialization, and that is when every Registry.register
     * call above actually runs. The list itself only drives logging, so an item left out of it is
     * still registered, just not logged.
     */
    public static void register() {
        List<Item> items = List.of(
            CALC_HOMEWORK,
            CALC_DIPLOMA,
            WATER_PIE,
            ANDYS_CHEESE,
            CHICKEN_TENDIES,
            CHICKEN_NUGGET,
            JIMMY_DEAN_BREAKFAST_SANDWICH,
            DUPRE_SPAWN_EGG,
            CANES_SAUCE,
            ROCK_JUICE,
            LEVEL_UP_ENERGY_DRINK,
            BEAN_PASTE,
            BEAN_JUICE,
            BOILED_HUMMUS,
            BURNT_HUMMUS,
            NOAHS_POTATO,
            HELL_FORTUNE_COOKIE,
            MENACING_KNIFE,
            PINEDAS_PEN,
            FREE_FALLIN_DISC,
            FROG_BACKPACK,
            YIKES_SWEATER,
            SWEATY_GAMER_KING_CROWN,
            LOBART_SPAWN_EGG,
            BEACH_BLOB_SPAWN_EGG,
            GINGLE_SPAWN_EGG
        );

        for (Item item : items) {
            Thomercraft.LOGGER.info("Registered {}", BuiltInRegistries.ITEM.getKey(item));
        }
    }

    /**
     * Builds a key from a bare path, so "bean_paste" becomes thomercraft:bean_paste.
     */
    private static ResourceKey<Item> itemKey(String path) {
        return ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("thomercraft", path)
        );
    }

    /**
     * Sets nutrition and saturation only, without alwaysEdible, so these foods can be eaten only
     * while the player is hungry.
     */
    private static FoodProperties foodProperties(int nutrition, float saturationModifier) {
        return new FoodProperties.Builder()
            .nutrition(nutrition)
            .saturationModifier(saturationModifier)
            .build();
    }

    /**
     * Replaces the eating animation and sound with drinking ones and sets a custom duration. Every
     * effect in the list shares one consume effect applied with probability 1.0.
     */
    private static Consumable drink(float seconds, List<MobEffectInstance> effects) {
        Consumable.Builder builder = Consumable.builder()
            .consumeSeconds(seconds)
            .animation(ItemUseAnimation.DRINK)
            .sound(SoundEvents.GENERIC_DRINK);

        // An empty list adds no consume effect at all, rather than one that applies nothing.
        if (!effects.isEmpty()) {
            builder.onConsume(new ApplyStatusEffectsConsumeEffect(effects, 1.0f));
        }

        return builder.build();
    }
}
