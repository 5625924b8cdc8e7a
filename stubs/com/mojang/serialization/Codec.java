// Stand-in for DataFixerUpper's Codec: only what Thomercraft calls; encodes to and decodes from gson JSON.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class Codec<A> {
	public static final Codec<Long> LONG = new Codec<>(JsonPrimitive::new, JsonElement::getAsLong);

	private final Function<A, JsonElement> encoder;
	private final Function<JsonElement, A> decoder;

	private Codec(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
		this.encoder = encoder;
		this.decoder = decoder;
	}

	/** Stand-in: the value as JSON. */
	public JsonElement encode(A value) {
		return encoder.apply(value);
	}

	/** Stand-in: the value read back from JSON. */
	public A decode(JsonElement json) {
		return decoder.apply(json);
	}
}
