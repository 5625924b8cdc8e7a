/*
 * Builds a resource key into the jukebox-song registry under the "thomercraft" namespace; creating
 * the key only names an entry and registers no song.
 */
package com.dorratra.thomercraft.sound;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.JukeboxSong;

/**
 * Registry keys for the custom jukebox songs.
 */
public final class ModJukeboxSongs {

    /**
     * Its path, free_fallin, is the same suffix ModSounds uses for music_disc.free_fallin.
     */
    public static final ResourceKey<JukeboxSong> FREE_FALLIN = ResourceKey.create(
            Registries.JUKEBOX_SONG,
            Identifier.fromNamespaceAndPath("thomercraft", "free_fallin")
    );

    private ModJukeboxSongs() {
    }
}
