// Stand-in for the game's entity: position, motion with gravity and block collisions, passengers, save data.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final EntityType<?> type;
	private Level level;
	private UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	private boolean onGround;
	public boolean horizontalCollision;
	public boolean verticalCollision;
	public int tickCount;
	protected double fallDistance;
	private boolean removed;
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();
	protected final RandomSource random = RandomSource.create();
	protected final SynchedEntityData entityData;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		this.entityData = builder.build();
	}

	protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

	protected abstract void readAdditionalSaveData(ValueInput input);

	protected abstract void addAdditionalSaveData(ValueOutput output);

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public UUID getUUID() {
		return uuid;
	}

	public Component getName() {
		return Component.translatable(type.getDescriptionId());
	}

	public RandomSource getRandom() {
		return random;
	}

	public DamageSources damageSources() {
		return level.damageSources();
	}

	// ---- position and motion ----

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public double getEyeY() {
		return y + type.getEyeHeight();
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void snapTo(BlockPos pos, float yRot, float xRot) {
		snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, xRot);
	}

	public void snapTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		setYRot(yRot);
		setXRot(xRot);
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public Vec3 getLookAngle() {
		double yaw = Math.toRadians(getYRot());
		double pitch = Math.toRadians(getXRot());
		return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public float getBbWidth() {
		return type.getWidth();
	}

	public float getBbHeight() {
		return type.getHeight();
	}

	public AABB getBoundingBox() {
		double half = getBbWidth() / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
	}

	public double distanceToSqr(Entity other) {
		return distanceToSqr(other.x, other.y, other.z);
	}

	public double distanceToSqr(double ox, double oy, double oz) {
		double dx = x - ox;
		double dy = y - oy;
		double dz = z - oz;
		return dx * dx + dy * dy + dz * dz;
	}

	public float distanceTo(Entity other) {
		return (float) Math.sqrt(distanceToSqr(other));
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public void setDeltaMovement(double dx, double dy, double dz) {
		setDeltaMovement(new Vec3(dx, dy, dz));
	}

	public void push(double dx, double dy, double dz) {
		setDeltaMovement(deltaMovement.add(dx, dy, dz));
	}

	public boolean onGround() {
		return onGround;
	}

	/** The stand-in world holds no water. */
	public boolean isInWater() {
		return false;
	}

	/** Moves by the motion, stopping at solid blocks axis by axis, and tracks falls. */
	public void move(Vec3 motion) {
		AABB box = getBoundingBox();
		// The stub collides with blocks only, in y, x, z order, and never steps up, while the
		// game's move also stops at entity collision shapes and steps over low ledges.
		double dy = level.collide(box, motion.y, 1);
		box = box.move(0, dy, 0);
		double dx = level.collide(box, motion.x, 0);
		box = box.move(dx, 0, 0);
		double dz = level.collide(box, motion.z, 2);
		setPos(x + dx, y + dy, z + dz);
		horizontalCollision = dx != motion.x || dz != motion.z;
		verticalCollision = dy != motion.y;
		boolean landed = verticalCollision && motion.y < 0;
		if (dy < 0) {
			fallDistance -= dy;
		}
		if (landed && fallDistance > 0) {
			checkFallDamage();
		}
		onGround = landed;
		if (onGround) {
			fallDistance = 0;
		}
		if (verticalCollision) {
			deltaMovement = new Vec3(deltaMovement.x, 0.0, deltaMovement.z);
		}
	}

	protected void checkFallDamage() {
		causeFallDamage(fallDistance, 1.0F, damageSources().fall());
	}

	public boolean causeFallDamage(double fallDistance, float damageMultiplier, DamageSource damageSource) {
		return false;
	}

	protected double getGravity() {
		return 0.08;
	}

	/** One tick of plain physics: gravity, movement and friction. */
	protected void travel() {
		if (vehicle != null) {
			// The rider is pinned 0.5 above the vehicle's feet, while the game asks the vehicle
			// where each passenger sits.
			setPos(vehicle.x, vehicle.y + 0.5, vehicle.z);
			return;
		}
		Vec3 motion = deltaMovement;
		move(motion);
		double friction = onGround ? 0.546 : 0.91;
		deltaMovement = new Vec3(deltaMovement.x * friction, (deltaMovement.y - getGravity()) * 0.98,
				deltaMovement.z * friction);
	}

	public void tick() {
		tickCount++;
		// Every entity moves here through travel, while the game's Entity.tick only runs base
		// ticking and leaves movement to subclasses.
		travel();
	}

	// ---- life ----

	public boolean isAlive() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		removed = true;
		stopRiding();
		new ArrayList<>(passengers).forEach(Entity::stopRiding);
	}

	public boolean isSpectator() {
		return false;
	}

	public final boolean hurt(DamageSource source, float amount) {
		return level instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount);
	}

	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		return false;
	}

	public InteractionResult interact(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public void startSeenByPlayer(ServerPlayer player) {
	}

	public void stopSeenByPlayer(ServerPlayer player) {
	}

	public void playSound(SoundEvent sound, float volume, float pitch) {
		// Always NEUTRAL and never silenced in this stub, while the game uses the entity's own
		// sound source and plays nothing for silent entities.
		level.playSound(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
	}

	public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
		if (stack.isEmpty()) {
			return null;
		}
		// The drop is placed at the entity's feet with no pickup delay, while the game sets the
		// default pickup delay on the item.
		ItemEntity item = new ItemEntity(level, x, y, z, stack);
		return level.addFreshEntity(item) ? item : null;
	}

	// ---- riding ----

	public boolean startRiding(Entity target) {
		if (vehicle != null || target == this || !target.canAddPassenger(this)) {
			return false;
		}
		vehicle = target;
		target.addPassenger(this);
		return true;
	}

	public void stopRiding() {
		if (vehicle != null) {
			vehicle.passengers.remove(this);
			vehicle = null;
		}
	}

	protected boolean canAddPassenger(Entity passenger) {
		return passengers.isEmpty();
	}

	protected void addPassenger(Entity passenger) {
		passengers.add(passenger);
	}

	public List<Entity> getPassengers() {
		return List.copyOf(passengers);
	}

	// ---- save data ----

	public void saveWithoutId(ValueOutput output) {
		// Keys and layout differ from the game, which saves the UUID as an int array and position
		// and rotation as Pos and Rotation lists; motion and xRot are not saved here.
		output.putString("UUID", uuid.toString());
		output.putDouble("x", x);
		output.putDouble("y", y);
		output.putDouble("z", z);
		output.putDouble("yRot", yRot);
		addAdditionalSaveData(output);
	}

	public void load(ValueInput input) {
		uuid = UUID.fromString(input.getStringOr("UUID", uuid.toString()));
		setPos(input.getDoubleOr("x", x), input.getDoubleOr("y", y), input.getDoubleOr("z", z));
		setYRot((float) input.getDoubleOr("yRot", yRot));
		readAdditionalSaveData(input);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + String.format("%.1f, %.1f, %.1f", x, y, z) + "]";
	}
}
