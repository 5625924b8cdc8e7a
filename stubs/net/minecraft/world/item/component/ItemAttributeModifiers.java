// Stand-in for the game's attribute modifiers component: amounts added while held in the main hand.
package net.minecraft.world.item.component;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public record ItemAttributeModifiers(Map<Holder<Attribute>, Double> modifiers) {
	public double amount(Holder<Attribute> attribute) {
		return modifiers.getOrDefault(attribute, 0.0);
	}
}
