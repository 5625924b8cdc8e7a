// Stand-in for Fabric Loader's main entrypoint type: only what Thomercraft implements.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
