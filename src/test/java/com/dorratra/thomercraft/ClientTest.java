/*
 * Boots a game, builds every entity renderer and checks that each model has geometry. It then
 * renders a gingle through a calm, fighting and calm again sequence and checks the right arm's
 * angles. Finally it drives the Dupre model's lean part and checks its angle and the placement of
 * its children.
 */
package com.dorratra.thomercraft;

import static com.dorratra.thomercraft.entity.ModEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorratra.thomercraft.entity.*;
import java.util.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntitySpawnReason;
import org.junit.jupiter.api.Test;
import standin.Example;

class ClientTest {
	@Test // job 2 (screens, key, armor renderer: driven in the jobs 12-14 tests)
	void everyRendererBakesAndPosesItsModel() {
		var game = Example.boot();
		var renderers = EntityRenderers.createAll();
		// Exactly these five mod entities have renderers, no more and no fewer.
		assertEquals(Set.of(DUPRE, LOBART, BEACH_BLOB, GINGLE, HELL_RATS), renderers.keySet());
		// Each renderer's model must contain at least one part with cubes, which shows the layer
		// was baked rather than left empty.
		renderers.values().forEach(r -> assertTrue(((MobRenderer<?, ?, ?>) r).getModel().root().getAllParts().stream().anyMatch(part -> !part.cubes.isEmpty())));
		var gingles = (GingleRenderer) renderers.get(GINGLE);
		var gingle = GINGLE.create(game.server().overworld(), EntitySpawnReason.TRIGGERED);
		var arm = gingles.getModel().root().getChild("right_arm");
		List<Float> poses = new ArrayList<>();
		// The last false checks that the fight pose doesn't carry over: zRot has to fall back to 0
		// once the gingle stops being aggressive.
		for (boolean fighting : new boolean[] {false, true, true, false}) {
			gingle.setAggressive(fighting);
			gingles.render(gingle, 0);
			poses.addAll(List.of(arm.xRot, arm.zRot));
		}
		float raised = -Mth.HALF_PI; // age 0: no pump yet; calm arms swing by cos(π) * 0 = -0
		assertEquals(List.of(-0F, 0F, raised, 0.15F, raised, 0.15F, -0F, 0F), poses);
		var dupre = ((DupreRenderer) renderers.get(DUPRE)).getModel();
		var state = new DupreRenderState();
		var lean = dupre.root().getChild("lean");
		// A lean of 30 degrees should come out as 30 × DEG_TO_RAD radians, about 0.5236. Resetting
		// the lean to 0 should give exactly 0.
		state.kitchenRushLean = 30;
		dupre.setupAnim(state);
		assertEquals(30 * Mth.DEG_TO_RAD, lean.xRot, 1e-6);
		state.kitchenRushLean = 0;
		dupre.setupAnim(state);
		assertEquals(0, lean.xRot);
		for (var part : List.of("head", "body", "left_arm", "right_arm", "left_leg", "right_leg"))
			assertEquals(0, lean.z + lean.getChild(part).z, part); // every part rests at z 0, none detached
	}
}
