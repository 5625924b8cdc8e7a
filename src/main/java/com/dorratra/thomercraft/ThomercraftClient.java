/*
 * Sets up client-only parts: screens for two menu types, a key binding that asks the server to
 * open the frog backpack, and model layers plus renderers for five entities and one armor item.
 * The key binding is registered once, and its presses are read back by a handler at the end of
 * every client tick. That handler sends the Open payload only when its conditions hold.
 */
package com.dorratra.thomercraft;

import com.dorratra.thomercraft.block.CrashMachine;
import com.dorratra.thomercraft.entity.BeachBlobModel;
import com.dorratra.thomercraft.entity.BeachBlobRenderer;
import com.dorratra.thomercraft.entity.DupreModel;
import com.dorratra.thomercraft.entity.DupreRenderer;
import com.dorratra.thomercraft.entity.GingleModel;
import com.dorratra.thomercraft.entity.GingleRenderer;
import com.dorratra.thomercraft.entity.HellRatsModel;
import com.dorratra.thomercraft.entity.HellRatsRenderer;
import com.dorratra.thomercraft.entity.LobartModel;
import com.dorratra.thomercraft.entity.LobartRenderer;
import com.dorratra.thomercraft.entity.ModEntities;
import com.dorratra.thomercraft.item.ModItems;
import com.dorratra.thomercraft.item.YikesSweaterArmor;
import com.dorratra.thomercraft.menu.FrogBackpackMenu;
import com.dorratra.thomercraft.screen.CrashMachineScreen;
import com.dorratra.thomercraft.screen.FrogBackpackScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.EquipmentSlot;

public final class ThomercraftClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Links each menu type to a screen constructor, so the client builds the matching screen
        // when the server opens a menu of that type.
        MenuScreens.register(CrashMachine.MENU, CrashMachineScreen::new);
        MenuScreens.register(FrogBackpackMenu.TYPE, FrogBackpackScreen::new);

        // The translation key names the binding in the controls menu; 66 is the B key. The returned
        // mapping is captured by the tick handler below.
        KeyMapping openBackpack = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.thomercraft.open_frog_backpack",
                66,
                KeyMapping.Category.INVENTORY));

        // Runs once at the end of every client tick and reads the presses captured by the mapping
        // above.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // consumeClick returns true once for each queued press, so this loop drains every
            // press since the last tick and checks each one separately instead of carrying any
            // over.
            while (openBackpack.consumeClick()) {
                // A send needs all four conditions: no screen is open, a player exists, the chest
                // slot holds the frog backpack, and the server has said it accepts this payload
                // type. canSend keeps the client from sending to a server that lacks the channel.
                if (client.gui.screen() == null && client.player != null
                        && client.player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.FROG_BACKPACK)
                        && ClientPlayNetworking.canSend(FrogBackpackMenu.Open.TYPE)) {
                    // The payload is a single shared instance with no fields, so the request tells
                    // the server only that the key was pressed.
                    ClientPlayNetworking.send(FrogBackpackMenu.Open.INSTANCE);
                }
            }
        });

        // Each entity gets a model layer definition under its LAYER id and a renderer factory; the
        // four pairs below follow the same pattern.
        ModelLayerRegistry.registerModelLayer(DupreModel.LAYER, DupreModel::createLayer);
        EntityRenderers.register(ModEntities.DUPRE, DupreRenderer::new);
        ModelLayerRegistry.registerModelLayer(LobartModel.LAYER, LobartModel::createBodyLayer);
        EntityRenderers.register(ModEntities.LOBART, LobartRenderer::new);
        ModelLayerRegistry.registerModelLayer(BeachBlobModel.LAYER, BeachBlobModel::createBodyLayer);
        EntityRenderers.register(ModEntities.BEACH_BLOB, BeachBlobRenderer::new);
        ModelLayerRegistry.registerModelLayer(GingleModel.LAYER, GingleModel::createLayer);
        EntityRenderers.register(ModEntities.GINGLE, GingleRenderer::new);
        ModelLayerRegistry.registerModelLayer(HellRatsModel.LAYER, HellRatsModel::createLayer);
        EntityRenderers.register(ModEntities.HELL_RATS, HellRatsRenderer::new);
        // The sweater gets its own model layer, and ArmorRenderer draws YIKES_SWEATER through
        // YikesSweaterArmor::create when it is worn.
        ModelLayerRegistry.registerModelLayer(YikesSweaterArmor.LAYER, YikesSweaterArmor::createLayer);
        ArmorRenderer.register(YikesSweaterArmor::create, ModItems.YIKES_SWEATER);
    }
}
