// Stand-in for Fabric API's interface of this name: only what Thomercraft calls. Commands fires it when it builds its dispatcher.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandSourceStack;

@FunctionalInterface
public interface CommandRegistrationCallback {
	Event<CommandRegistrationCallback> EVENT = Event.create();

	void register(CommandDispatcher<CommandSourceStack> dispatcher, Object registryAccess, Object environment);
}
