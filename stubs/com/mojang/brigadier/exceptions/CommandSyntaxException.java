// Stand-in for brigadier's exception of this name: only what Thomercraft and the stand-in call.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
