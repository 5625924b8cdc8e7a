// Stand-in for the game's synced data serializers.
package net.minecraft.network.syncher;

/**
 * Only three serializers; the game defines many more.
 */
public final class EntityDataSerializers {
	public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>(Boolean.class);
	public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>(Integer.class);
	public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>(Float.class);

	private EntityDataSerializers() {
	}
}
