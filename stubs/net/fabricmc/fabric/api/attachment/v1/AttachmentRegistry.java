// Stand-in for Fabric API's class of this name: only what Thomercraft calls.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
	private AttachmentRegistry() {
	}

	public static <A> AttachmentType<A> createPersistent(Identifier id, Codec<A> codec) {
		return new AttachmentType<>(id, codec);
	}
}
