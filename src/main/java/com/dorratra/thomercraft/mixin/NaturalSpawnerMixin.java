/*
 * Adds hell rats to the mobs that spawn naturally inside Nether fortresses. The hook runs at the
 * return of NaturalSpawner.mobsAt and swaps the vanilla fortress enemy list for a copy that holds
 * the same entries plus a hell rat entry of weight 2 with a group size of one. The copy is built
 * the first time a qualifying call arrives, stored in a static field, and handed out on every
 * later call from any level.
 */
package com.dorratra.thomercraft.mixin;

import com.dorratra.thomercraft.entity.ModEntities;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.structures.NetherFortressStructure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(NaturalSpawner.class)
abstract class NaturalSpawnerMixin {
	/**
	 * Null until the first fortress spawn lookup in the Nether, then reused for the life of the
	 * game.
	 */
	@Unique
	private static WeightedList<MobSpawnSettings.SpawnerData> thomercraft$fortressEnemiesWithRats;

	@Inject(method = "mobsAt", at = @At("RETURN"), cancellable = true)
	private static void thomercraft$addHellRats(
			ServerLevel level,
			StructureManager structures,
			ChunkGenerator generator,
			MobCategory category,
			BlockPos pos,
			CallbackInfoReturnable<WeightedList<MobSpawnSettings.SpawnerData>> callback
	) {
		WeightedList<MobSpawnSettings.SpawnerData> spawns = callback.getReturnValue();
		// Uses reference equality, so only the exact FORTRESS_ENEMIES instance is replaced; any
		// other list, including an equal copy, and every dimension other than the Nether pass
		// through unchanged.
		if (!level.dimension().equals(Level.NETHER) || spawns != NetherFortressStructure.FORTRESS_ENEMIES) {
			return;
		}

		// Built once: the fortress spawn list plus hell rats
		if (thomercraft$fortressEnemiesWithRats == null) {
			// Copies the vanilla entries into a new list so the shared FORTRESS_ENEMIES list
			// itself is left untouched.
			ArrayList<Weighted<MobSpawnSettings.SpawnerData>> entries = new ArrayList<>(spawns.unwrap());
			// Weight 2 is relative to the weights of the copied fortress entries, and
			// ConstantInt.of(1) makes each hell rat spawn alone rather than in a group.
			entries.add(new Weighted<>(new MobSpawnSettings.SpawnerData(
					ModEntities.HELL_RATS, ConstantInt.of(1)), 2));
			thomercraft$fortressEnemiesWithRats = WeightedList.of(entries);
		}
		// Replacing a return value from a RETURN injection requires cancellable = true on the
		// annotation.
		callback.setReturnValue(thomercraft$fortressEnemiesWithRats);
	}
}
