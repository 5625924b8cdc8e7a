// Stand-in for the game's tool material: only iron, which Thomercraft names.
package net.minecraft.world.item;

public record ToolMaterial(int durability, float speed, float attackDamageBonus) {
	public static final ToolMaterial IRON = new ToolMaterial(250, 6.0F, 2.0F);
}
