// Stand-in for the game's hunger bar.
package net.minecraft.world.food;

public final class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;

	public void eat(int nutrition, float saturation) {
		foodLevel = Math.min(20, foodLevel + nutrition);
		saturationLevel = Math.min(foodLevel, saturationLevel + saturation);
	}

	public boolean canEat(boolean alwaysEdible) {
		return alwaysEdible || foodLevel < 20;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}
}
