// Stand-in for Fabric Loader's loader handle: only what Thomercraft calls.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import standin.Loader;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return Loader.configDir();
	}
}
