/*
 * A hostile melee mob with low health and a custom ambient sound. createAttributes supplies its
 * base stats. registerGoals sets up two selectors: goalSelector decides what the mob does, and
 * targetSelector decides whom it attacks. A lower priority number wins when goals compete. A
 * target chosen by targetSelector is what MeleeAttackGoal chases.
 */
package com.dorratra.thomercraft.entity;

import com.dorratra.thomercraft.sound.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A small pack of rats that hunts players.
 */
public final class HellRatsEntity extends Monster {
    public HellRatsEntity(EntityType<? extends HellRatsEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the standard monster attributes and overrides three of them: 8 health (four
        // hearts), 0.3 movement speed and 2 attack damage.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 8.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.ATTACK_DAMAGE, 2.0);
    }

    @Override
    protected void registerGoals() {
        // Priority 0 keeps the mob swimming upward in water before any other movement goal is
        // considered.
        goalSelector.addGoal(0, new FloatGoal(this));
        // A speed multiplier of 1.2 makes the chase faster than normal movement; false means the
        // mob stops pursuing a target it can no longer see.
        goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2, false));
        // Wandering runs at 0.8 speed and only when no attack is active.
        goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 0.8));
        goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(4, new RandomLookAroundGoal(this));
        // Retaliation comes first: a mob that is hit targets whoever hit it before it looks for
        // the nearest player.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // true requires line of sight, so a player hidden behind blocks isn't picked as a target.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.HELL_RATS_AMBIENT;
    }
}
