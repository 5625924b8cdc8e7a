// Stand-in for the game's jukebox song, read from data/<ns>/jukebox_song/<path>.json.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;

public record JukeboxSong(SoundEvent soundEvent, Component description, float lengthInSeconds, int comparatorOutput) {
	public static JukeboxSong fromData(ResourceKey<JukeboxSong> key) {
		Identifier id = key.location();
		String path = "data/" + id.getNamespace() + "/jukebox_song/" + id.getPath() + ".json";
		// The file is read straight from the class path on each call, whereas the game loads songs
		// once into a data-pack registry.
		try (InputStream in = JukeboxSong.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				throw new IllegalStateException("No jukebox song " + id);
			}
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			SoundEvent sound = BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse(json.get("sound_event").getAsString()));
			if (sound == null) {
				throw new IllegalStateException("Jukebox song " + id + " names an unregistered sound event");
			}
			return new JukeboxSong(sound, Component.translatable(json.getAsJsonObject("description").get("translate").getAsString()),
					json.get("length_in_seconds").getAsFloat(), json.get("comparator_output").getAsInt());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
