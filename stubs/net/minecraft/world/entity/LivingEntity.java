// Stand-in for the game's living entity: health, attributes, effects, equipment, item use, hurt and death.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class LivingEntity extends Entity {
	private final Map<Holder<Attribute>, AttributeInstance> attributes;
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	public float yBodyRot;
	protected float yHeadRot;
	public final WalkAnimationState walkAnimation = new WalkAnimationState();
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTime;
	private ItemStack useItem = ItemStack.EMPTY;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;
	private int useItemRemaining;
	private boolean dead;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = DefaultAttributes.getSupplier(type).createInstances();
		this.health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder()
				.add(Attributes.MAX_HEALTH)
				.add(Attributes.MOVEMENT_SPEED)
				.add(Attributes.KNOCKBACK_RESISTANCE)
				.add(Attributes.ARMOR);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		output.putDouble("Health", health);
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		health = (float) input.getDoubleOr("Health", health);
	}

	// ---- attributes and health ----

	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.get(attribute);
	}

	/** The base value plus what the main-hand item adds. */
	public double getAttributeValue(Holder<Attribute> attribute) {
		// Only the main-hand item's modifiers are counted here, added to a bare base value; the
		// game applies the modifiers of every equipped slot to the attribute instance, whose value
		// then includes them.
		AttributeInstance instance = attributes.get(attribute);
		double base = instance != null ? instance.getValue() : attribute.value().defaultValue();
		ItemAttributeModifiers modifiers = getItemBySlot(EquipmentSlot.MAINHAND).get(DataComponents.ATTRIBUTE_MODIFIERS);
		return modifiers == null ? base : base + modifiers.amount(attribute);
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.clamp(health, 0.0F, getMaxHealth());
	}

	public float getMaxHealth() {
		return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
	}

	public void heal(float amount) {
		if (health > 0.0F) {
			setHealth(health + amount);
		}
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && health > 0.0F;
	}

	public boolean isDeadOrDying() {
		return health <= 0.0F;
	}

	public float getYHeadRot() {
		return yHeadRot;
	}

	public void setYHeadRot(float yHeadRot) {
		this.yHeadRot = yHeadRot;
	}

	// ---- effects ----

	public boolean addEffect(MobEffectInstance effect) {
		effects.put(effect.getEffect(), effect);
		return true;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return effects.containsKey(effect);
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return effects.get(effect);
	}

	private void tickEffects() {
		Iterator<MobEffectInstance> iterator = effects.values().iterator();
		while (iterator.hasNext()) {
			MobEffectInstance effect = iterator.next();
			// Only poison acts on ticks in this stub; other effects, such as regeneration or
			// wither, do nothing while they last.
			if (effect.getEffect() == MobEffects.POISON && health > 1.0F
					&& tickCount % Math.max(1, 25 >> effect.getAmplifier()) == 0) {
				setHealth(health - 1.0F);
			}
			if (!effect.tick()) {
				iterator.remove();
			}
		}
	}

	// ---- equipment and item use ----

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public void startUsingItem(InteractionHand hand, int ticks) {
		usedHand = hand;
		useItem = getItemInHand(hand);
		useItemRemaining = ticks;
	}

	private void updateUsingItem() {
		if (useItem.isEmpty()) {
			return;
		}
		if (getItemInHand(usedHand) != useItem) {
			useItem = ItemStack.EMPTY;
		} else if (--useItemRemaining <= 0) {
			completeUsingItem();
		}
	}

	/** Finishes the item in use: its item's finishUsingItem decides what stays in the hand. */
	protected void completeUsingItem() {
		ItemStack used = useItem;
		useItem = ItemStack.EMPTY;
		setItemInHand(usedHand, used.getItem().finishUsingItem(used, level(), this));
	}

	public void swingForAttack(InteractionHand hand) {
	}

	// ---- hurt and death ----

	public LivingEntity getLastHurtByMob() {
		return lastHurtByMob;
	}

	public int getLastHurtByMobTimestamp() {
		return lastHurtByMobTime;
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (!isAlive() || amount <= 0.0F) {
			return false;
		}
		if (source.getEntity() instanceof LivingEntity attacker) {
			lastHurtByMob = attacker;
			lastHurtByMobTime = tickCount;
		}
		// Damage is taken in full, with no armor reduction and no invulnerability ticks between
		// hits, unlike the game.
		setHealth(health - amount);
		if (isDeadOrDying()) {
			die(source);
		}
		return true;
	}

	@Override
	public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource damageSource) {
		// The safe distance is a fixed three blocks here; the game reads it from an attribute.
		int damage = (int) Math.ceil((fallDistance - 3.0) * damageMultiplier);
		return damage > 0 && hurt(damageSource, damage);
	}

	public void die(DamageSource source) {
		if (dead) {
			return;
		}
		dead = true;
		if (level() instanceof ServerLevel serverLevel) {
			dropCustomDeathLoot(serverLevel, source, source.getEntity() != null);
			ServerLivingEntityEvents.AFTER_DEATH.listeners().forEach(listener -> listener.afterDeath(this, source));
		}
		// Removal happens at once; the game keeps a dead living entity for a death animation of
		// about twenty ticks before removing it.
		onDeathRemove();
	}

	protected void onDeathRemove() {
		discard();
	}

	protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
	}

	@Override
	public void tick() {
		double oldX = getX();
		double oldZ = getZ();
		if (level() instanceof ServerLevel) {
			tickEffects();
			updateUsingItem();
		}
		aiStep();
		super.tick();
		float moved = (float) Math.sqrt((getX() - oldX) * (getX() - oldX) + (getZ() - oldZ) * (getZ() - oldZ));
		walkAnimation.update(moved);
	}

	protected void aiStep() {
	}
}
