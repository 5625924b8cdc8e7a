// Stand-in for the game's equippable component.
package net.minecraft.world.item.equipment;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;

public record Equippable(EquipmentSlot slot, Holder<SoundEvent> equipSound, ResourceKey<EquipmentAsset> assetId,
		boolean swappable, boolean damageOnHurt) {
	public static Builder builder(EquipmentSlot slot) {
		return new Builder(slot);
	}

	public static final class Builder {
		private final EquipmentSlot slot;
		/**
		 * Left null until set, unlike the game's builder, which starts from the generic armor
		 * equip sound.
		 */
		private Holder<SoundEvent> equipSound;
		private ResourceKey<EquipmentAsset> asset;
		private boolean swappable = true;
		private boolean damageOnHurt = true;

		private Builder(EquipmentSlot slot) {
			this.slot = slot;
		}

		public Builder setEquipSound(Holder<SoundEvent> sound) {
			this.equipSound = sound;
			return this;
		}

		public Builder setAsset(ResourceKey<EquipmentAsset> asset) {
			this.asset = asset;
			return this;
		}

		public Builder setSwappable(boolean swappable) {
			this.swappable = swappable;
			return this;
		}

		public Builder setDamageOnHurt(boolean damageOnHurt) {
			this.damageOnHurt = damageOnHurt;
			return this;
		}

		public Equippable build() {
			return new Equippable(slot, equipSound, asset, swappable, damageOnHurt);
		}
	}
}
