// Stand-in for Fabric Loader's client entrypoint type: only what Thomercraft implements.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
