// Stand-in for the game's class of this name: only the vanilla spawn eggs tab Thomercraft adds to (empty of vanilla eggs here).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = ResourceKey.create(Registries.CREATIVE_MODE_TAB,
			Identifier.withDefaultNamespace("spawn_eggs"));

	static {
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, SPAWN_EGGS,
				new CreativeModeTab.Builder().title(Component.translatable("itemGroup.spawnEggs")).build());
	}

	private CreativeModeTabs() {
	}

	/** Loading this class registers the tabs above. */
	public static void bootstrap() {
	}
}
