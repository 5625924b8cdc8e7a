// Stand-in for the game's furnace fuel table: an item's burn time from the context int provider it names.
package net.minecraft.world.level.block.entity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;

public final class FuelValues {
	public int burnDuration(ItemStack stack) {
		ResourceKey<ContextIntProvider> key = stack.getItem().cookingFuel();
		if (key == null) {
			return 0;
		}
		Identifier id = key.location();
		// The burn time is read from a JSON file on the class path at each call, not from a table
		// built once at load as in the game.
		String path = "data/" + id.getNamespace() + "/" + key.registryName().getPath() + "/" + id.getPath() + ".json";
		try (InputStream in = FuelValues.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				return 0;
			}
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			return json.get("value").getAsInt();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
