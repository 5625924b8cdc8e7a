// Stand-in for the game's nearest-target goal: every so often targets the nearest matching entity.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	private final Class<T> targetType;
	private final int interval;
	private final Selector selector;
	private int cooldown;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		this(mob, targetType, 10, mustSee, false, null);
	}

	/**
	 * The mustReach argument is ignored in this stub, whereas the game's goal then also checks
	 * that a path to the target exists.
	 */
	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee, boolean mustReach,
			Selector selector) {
		super(mob, mustSee);
		this.targetType = targetType;
		this.interval = interval;
		this.selector = selector;
	}

	@Override
	public boolean canUse() {
		if (cooldown-- > 0 || !(mob.level() instanceof ServerLevel level)) {
			return false;
		}
		cooldown = interval;
		targetMob = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(getFollowDistance()),
						candidate -> canAttack(candidate) && (selector == null || selector.test(candidate, level)))
				.stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
		return targetMob != null;
	}

	@FunctionalInterface
	public interface Selector {
		boolean test(LivingEntity target, ServerLevel level);
	}
}
