/*
 * Adds sound events to the game's sound-event registry when the class initializes: each static
 * field calls the private helper, which registers a variable-range event under a "thomercraft" id.
 */
package com.dorratra.thomercraft.sound;

import com.dorratra.thomercraft.Thomercraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Custom sound events, registered as variable-range events.
 */
public final class ModSounds {

    public static final SoundEvent FREE_FALLIN = register("music_disc.free_fallin");
    public static final SoundEvent HELL_RATS_AMBIENT = register("entity.hell_rats.ambient");

    private ModSounds() {
    }

    private static SoundEvent register(String path) {
        Identifier id = Identifier.fromNamespaceAndPath("thomercraft", path);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }

    /**
     * Calling this static method forces class initialization, so both fields are registered before
     * the log line reads FREE_FALLIN's key.
     */
    public static void register() {
        Thomercraft.LOGGER.info("Registered {}", BuiltInRegistries.SOUND_EVENT.getKey(FREE_FALLIN));
    }
}
