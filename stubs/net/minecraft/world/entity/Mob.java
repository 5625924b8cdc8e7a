// Stand-in for the game's mob: goal and target selectors, navigation, look and jump controls, melee.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
	private static final int AMBIENT_SOUND_INTERVAL = 80;

	protected final GoalSelector goalSelector = new GoalSelector();
	protected final GoalSelector targetSelector = new GoalSelector();
	private final PathNavigation navigation;
	private final LookControl lookControl;
	private final JumpControl jumpControl;
	private final Sensing sensing;
	private LivingEntity target;
	private boolean aggressive;
	private int ambientSoundTime;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.navigation = new PathNavigation(this);
		this.lookControl = new LookControl(this);
		this.jumpControl = new JumpControl(this);
		this.sensing = new Sensing(this);
		registerGoals();
	}

	public static AttributeSupplier.Builder createMobAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
	}

	public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level,
			EntitySpawnReason reason, BlockPos pos, RandomSource random) {
		return level.getBlockState(pos.below()).blocksMotion();
	}

	protected void registerGoals() {
	}

	public PathNavigation getNavigation() {
		return navigation;
	}

	public LookControl getLookControl() {
		return lookControl;
	}

	public JumpControl getJumpControl() {
		return jumpControl;
	}

	public Sensing getSensing() {
		return sensing;
	}

	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public boolean isAggressive() {
		return aggressive;
	}

	public void setAggressive(boolean aggressive) {
		this.aggressive = aggressive;
	}

	public int getMaxHeadXRot() {
		return 40;
	}

	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return true;
	}

	public boolean isWithinMeleeAttackRange(LivingEntity target) {
		return getBoundingBox().inflate(0.8, 0.0, 0.8).intersects(target.getBoundingBox());
	}

	/** A melee hit: attack damage, then a push away along the look of the attacker. */
	public boolean doHurtTarget(ServerLevel level, Entity target) {
		float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
		boolean hurt = target.hurt(damageSources().mobAttack(this), damage);
		double knockback = getAttributeValue(Attributes.ATTACK_KNOCKBACK);
		if (hurt && knockback > 0) {
			// The push runs along the line from attacker to target and ignores knockback
			// resistance; the game knocks back along the attacker's facing, scaled down by the
			// target's resistance.
			double dx = target.getX() - getX();
			double dz = target.getZ() - getZ();
			double length = Math.max(1.0E-4, Math.sqrt(dx * dx + dz * dz));
			target.push(dx / length * knockback * 0.5, 0.1, dz / length * knockback * 0.5);
		}
		return hurt;
	}

	@Override
	public final InteractionResult interact(Player player, InteractionHand hand) {
		return mobInteract(player, hand);
	}

	protected InteractionResult mobInteract(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	protected SoundEvent getAmbientSound() {
		return null;
	}

	protected SoundEvent getHurtSound(DamageSource source) {
		return null;
	}

	protected SoundEvent getDeathSound() {
		return null;
	}

	private void play(SoundEvent sound) {
		if (sound != null) {
			playSound(sound, 1.0F, 1.0F);
		}
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		boolean hurt = super.hurtServer(level, source, amount);
		if (hurt) {
			play(isAlive() ? getHurtSound(source) : getDeathSound());
		}
		return hurt;
	}

	@Override
	protected void aiStep() {
		if (!(level() instanceof ServerLevel) || !isAlive()) {
			return;
		}
		// The ambient sound plays exactly every 80 ticks here; in the game, each tick after the
		// interval has a growing random chance to play it.
		if (++ambientSoundTime >= AMBIENT_SOUND_INTERVAL) {
			ambientSoundTime = 0;
			play(getAmbientSound());
		}
		targetSelector.tick();
		goalSelector.tick();
		navigation.tick();
		lookControl.tick();
		jumpControl.tick();
	}
}
