/*
 * Tests two worn items on a fresh Example game's server player. The sweater is drawn through
 * ArmorRenderer.renderWorn over a posed humanoid model that acts as the wearer, then the submitted
 * model's pose, cube size and visible parts are read back. The crown is ticked on the head and
 * then in the inventory to see whether fire resistance is kept topped up or left to run out.
 */
package com.dorratra.thomercraft.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Example;

class WearablesTest {
	final Example.Game game = Example.boot();
	final ServerPlayer p = game.player();

	@Test // job 14: the sweater's own renderer copies the wearer's pose and shows only body and arms
	void sweaterIsDrawnByItsArmorRenderer() {
		// A plain 64x64 humanoid mesh with no deformation serves as the wearer's model; only its
		// pose is set below.
		var wearer = new HumanoidModel<HumanoidRenderState>(LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0), 64, 64).bakeRoot());
		wearer.rightArm.xRot = 1.2F;
		wearer.body.yRot = 0.3F;
		p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.YIKES_SWEATER));
		var collector = new SubmitNodeCollector();
		// Only the chest piece has a renderer here, so one piece is drawn and its model is the
		// first submission.
		assertEquals(1, ArmorRenderer.renderWorn(p, wearer, new HumanoidRenderState(), collector));
		var s = (HumanoidModel<?>) collector.submissions().get(0).model();
		// The copied rotations prove the pose came from the wearer; a body cube starting at -4.4,
		// not the plain mesh's -4, shows the sweater model is inflated by 0.4.
		assertEquals(List.of(1.2F, 0.3F, -4.4F), List.of(s.rightArm.xRot, s.body.yRot, s.body.cubes.get(0).minX()));
		assertEquals(List.of(false, false, true, true, true, false, false),
				Stream.of(s.head, s.hat, s.body, s.rightArm, s.leftArm, s.rightLeg, s.leftLeg).map(part -> part.visible).toList());
	}

	@Test // job 15: fire resistance stays topped up while the crown is on the head, runs out once it is in the inventory
	void crownKeepsFireResistanceOnTheHead() {
		var crown = new ItemStack(ModItems.SWEATY_GAMER_KING_CROWN);
		p.setItemSlot(EquipmentSlot.HEAD, crown);
		// After 250 ticks the duration still equals the full FIRE_RESISTANCE_TICKS, so the crown
		// refreshed it on the latest tick instead of granting it once.
		game.tick(250);
		assertEquals(SweatyGamerKingCrown.FIRE_RESISTANCE_TICKS, p.getEffect(MobEffects.FIRE_RESISTANCE).getDuration());
		p.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
		p.getInventory().setItem(5, crown);
		// One tick past the full duration lets the last grant expire if the crown, now in
		// inventory slot 5, refreshes nothing.
		game.tick(SweatyGamerKingCrown.FIRE_RESISTANCE_TICKS + 1);
		assertFalse(p.hasEffect(MobEffects.FIRE_RESISTANCE));
	}
}
