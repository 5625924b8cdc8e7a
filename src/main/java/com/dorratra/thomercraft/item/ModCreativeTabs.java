/*
 * Adds one creative inventory tab, keyed thomercraft:main, titled by a translation key and using
 * the calculus homework item as its icon. The tab is registered while the class is statically
 * initialized, so register() only has to touch the class to make that happen, then logs the key.
 * The display list sets which items the tab shows and in what order.
 */
package com.dorratra.thomercraft.item;

import com.dorratra.thomercraft.Thomercraft;
import com.dorratra.thomercraft.block.CrashMachine;
import com.dorratra.thomercraft.block.SmileySign;
import com.dorratra.thomercraft.block.ZidijanGong;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/** Creative inventory organization for Thomercraft content. */
public final class ModCreativeTabs {

	/**
	 * MAIN below is registered under this key, which ties the tab's registry entry to the
	 * thomercraft:main identifier.
	 */
	public static final ResourceKey<CreativeModeTab> MAIN_TAB = ResourceKey.create(
			Registries.CREATIVE_MODE_TAB,
			Identifier.fromNamespaceAndPath("thomercraft", "main"));

	/**
	 * The icon is a supplier, so the item stack is built when the icon is asked for, not during
	 * registration.
	 */
	public static final CreativeModeTab MAIN = Registry.register(
			BuiltInRegistries.CREATIVE_MODE_TAB,
			MAIN_TAB,
			FabricCreativeModeTab.builder()
					.title(Component.translatable("itemGroup.thomercraft.main"))
					.icon(() -> new ItemStack(ModItems.CALC_HOMEWORK))
					.displayItems((parameters, output) -> {
						// Items show in the tab in this accept order; an item missing from this
						// list does not appear in this tab.
						output.accept(ModItems.CALC_HOMEWORK);
						output.accept(ModItems.CALC_DIPLOMA);
						output.accept(ModItems.WATER_PIE);
						output.accept(ModItems.ANDYS_CHEESE);
						output.accept(ModItems.CHICKEN_TENDIES);
						output.accept(ModItems.CHICKEN_NUGGET);
						output.accept(ModItems.JIMMY_DEAN_BREAKFAST_SANDWICH);
						output.accept(ModItems.DUPRE_SPAWN_EGG);
						output.accept(ModItems.CANES_SAUCE);
						output.accept(ModItems.ROCK_JUICE);
						output.accept(ModItems.LEVEL_UP_ENERGY_DRINK);
						output.accept(ModItems.BEAN_PASTE);
						output.accept(ModItems.BEAN_JUICE);
						output.accept(ModItems.BOILED_HUMMUS);
						output.accept(ModItems.BURNT_HUMMUS);
						output.accept(ModItems.NOAHS_POTATO);
						output.accept(ModItems.HELL_FORTUNE_COOKIE);
						output.accept(ModItems.MENACING_KNIFE);
						output.accept(ModItems.PINEDAS_PEN);
						output.accept(ModItems.FREE_FALLIN_DISC);
						output.accept(ModItems.FROG_BACKPACK);
						output.accept(ModItems.YIKES_SWEATER);
						output.accept(ModItems.SWEATY_GAMER_KING_CROWN);
						// Block items come from the block classes' own ITEM fields rather than
						// from ModItems.
						output.accept(ZidijanGong.ITEM);
						output.accept(SmileySign.ITEM);
						output.accept(CrashMachine.ITEM);
						output.accept(ModItems.LOBART_SPAWN_EGG);
						output.accept(ModItems.BEACH_BLOB_SPAWN_EGG);
						output.accept(ModItems.GINGLE_SPAWN_EGG);
					})
					.build());

	private ModCreativeTabs() {
	}

	/**
	 * Calling this from mod setup makes the JVM initialize the class, which runs the registration
	 * of MAIN; the log line reads the key back from the registry.
	 */
	public static void register() {
		Thomercraft.LOGGER.info("Registered creative tab {}", BuiltInRegistries.CREATIVE_MODE_TAB.getKey(MAIN));
	}
}
