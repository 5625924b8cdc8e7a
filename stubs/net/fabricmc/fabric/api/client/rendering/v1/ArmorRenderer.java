// Stand-in for Fabric API's interface of this name: only what Thomercraft calls, plus renderWorn for the stand-in client.
package net.fabricmc.fabric.api.client.rendering.v1;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Draws one worn armor item in place of the vanilla armor layer. */
@FunctionalInterface
public interface ArmorRenderer {
	void render(PoseStack poseStack, SubmitNodeCollector collector, ItemStack stack, HumanoidRenderState state,
		EquipmentSlot slot, int light, HumanoidModel<HumanoidRenderState> contextModel);

	static void register(Factory factory, Item... items) {
		for (Item item : items) {
			Registered.FACTORIES.put(item, factory);
		}
	}

	/** Poses the armor model like the wearer's model, then submits it; nothing else is drawn. */
	static <S extends HumanoidRenderState> void submitTransformCopyingModel(HumanoidModel<S> contextModel, S contextState,
		HumanoidModel<S> armorModel, S armorState, boolean withGlint, SubmitNodeCollector collector, PoseStack poseStack,
		RenderType renderType, int light, int overlay, int outlineColor) {
		contextModel.copyPropertiesTo(armorModel);
		collector.submitModel(armorModel, renderType, light, overlay, outlineColor);
	}

	/**
	 * Stand-in for the armor layer of a wearer's renderer: each worn armor piece with a registered renderer is
	 * drawn by it (full light) over the wearer's posed model. Returns how many pieces were drawn.
	 */
	static int renderWorn(LivingEntity wearer, HumanoidModel<HumanoidRenderState> wearerModel, HumanoidRenderState state,
		SubmitNodeCollector collector) {
		int drawn = 0;
		for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
			ItemStack stack = wearer.getItemBySlot(slot);
			Factory factory = Registered.FACTORIES.get(stack.getItem());
			if (factory != null && !stack.isEmpty()) {
				factory.createArmorRenderer(new EntityRendererProvider.Context())
					.render(new PoseStack(), collector, stack, state, slot, 0xF000F0, wearerModel);
				drawn++;
			}
		}
		return drawn;
	}

	@FunctionalInterface
	interface Factory {
		ArmorRenderer createArmorRenderer(EntityRendererProvider.Context context);
	}
}

final class Registered {
	static final Map<Item, ArmorRenderer.Factory> FACTORIES = new ConcurrentHashMap<>();

	private Registered() {
	}
}
