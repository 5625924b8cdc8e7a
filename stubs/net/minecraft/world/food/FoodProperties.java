// Stand-in for the game's food properties.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
	public static final class Builder {
		private int nutrition;
		private float saturationModifier;
		private boolean alwaysEdible;

		public Builder nutrition(int nutrition) {
			this.nutrition = nutrition;
			return this;
		}

		public Builder saturationModifier(float modifier) {
			this.saturationModifier = modifier;
			return this;
		}

		public Builder alwaysEdible() {
			this.alwaysEdible = true;
			return this;
		}

		public FoodProperties build() {
			return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0F, alwaysEdible);
		}
	}
}
