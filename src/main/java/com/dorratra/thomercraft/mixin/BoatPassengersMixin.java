/*
 * Grants the share_a_boat criterion of the thomercraft:they_have_chemistry advancement to both
 * riders when a server player boards a boat that then holds exactly two server players. The hook
 * runs at the return of Entity.addPassenger, so the boat's passenger list already includes the new
 * rider.
 */
package com.dorratra.thomercraft.mixin;

import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
abstract class BoatPassengersMixin {
	@Unique
	private static final Identifier THOMERCRAFT_CHEMISTRY =
			Identifier.fromNamespaceAndPath("thomercraft", "they_have_chemistry");

	@Inject(method = "addPassenger", at = @At("RETURN"))
	private void thomercraft$awardChemistry(Entity passenger, CallbackInfo callback) {
		// The mixin applies to every Entity, so the boat test is a runtime check on this;
		// requiring a ServerPlayer passenger limits the award to the server side.
		if (!((Object) this instanceof AbstractBoat boat) || !(passenger instanceof ServerPlayer)) {
			return;
		}

		// Award only when exactly two players share the boat
		List<Entity> passengers = boat.getPassengers();
		// Two entries that are not both ServerPlayers, such as a player with a mob, award nothing.
		if (passengers.size() != 2
				|| !(passengers.get(0) instanceof ServerPlayer first)
				|| !(passengers.get(1) instanceof ServerPlayer second)) {
			return;
		}

		// Both riders share one server, so looking it up through the first player's level serves
		// both awards.
		AdvancementHolder advancement = first.level()
				.getServer()
				.getAdvancements()
				.get(THOMERCRAFT_CHEMISTRY);
		// If no advancement with this id is loaded, neither player is awarded anything.
		if (advancement != null) {
			first.getAdvancements().award(advancement, "share_a_boat");
			second.getAdvancements().award(advancement, "share_a_boat");
		}
	}
}
