// Stand-in for Fabric API's type of this name: only what Thomercraft calls. A persistent attachment's id and codec.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

public record AttachmentType<A>(Identifier identifier, Codec<A> codec) {
}
