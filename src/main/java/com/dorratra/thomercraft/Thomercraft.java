/*
 * Common startup entry point that Fabric calls once: onInitialize runs each feature class's static
 * registration hook in one fixed sequence and then logs a ready message. MOD_ID and LOGGER are
 * shared constants; the advancement classes build their identifiers under MOD_ID and report
 * problems through LOGGER.
 */
package com.dorratra.thomercraft;

import com.dorratra.thomercraft.advancement.ItsPoisunus;
import com.dorratra.thomercraft.advancement.PassedCalculus;
import com.dorratra.thomercraft.block.CrashMachine;
import com.dorratra.thomercraft.block.CreeperPillow;
import com.dorratra.thomercraft.block.RetroFridge;
import com.dorratra.thomercraft.block.SmileySign;
import com.dorratra.thomercraft.block.ZidijanGong;
import com.dorratra.thomercraft.entity.DupreSummoner;
import com.dorratra.thomercraft.entity.ModEntities;
import com.dorratra.thomercraft.item.HellFortuneCookie;
import com.dorratra.thomercraft.item.ModCreativeTabs;
import com.dorratra.thomercraft.item.ModItems;
import com.dorratra.thomercraft.menu.FrogBackpackMenu;
import com.dorratra.thomercraft.sound.ModSounds;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Thomercraft implements ModInitializer {
    /**
     * Namespace for the mod's identifiers, such as the ITS POISUNUS advancement id and the
     * burned-homework stat id.
     */
    public static final String MOD_ID = "thomercraft";
    /**
     * The logger is named after the mod id, so its messages can be told apart from other mods'
     * output.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Some hooks only subscribe to server events, while others, such as
        // PassedCalculus.register, add registry entries.
        ItsPoisunus.register();
        RetroFridge.register();
        CrashMachine.register();
        CreeperPillow.register();
        ModEntities.register();
        ZidijanGong.register();
        SmileySign.register();
        ModSounds.register();
        ModItems.register();
        FrogBackpackMenu.register();
        PassedCalculus.register();
        HellFortuneCookie.registerLoot();
        ModCreativeTabs.register();
        DupreSummoner.register();
        LOGGER.info("Thomercraft is ready.");
    }
}
