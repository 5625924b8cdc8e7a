// Stand-in for Fabric API's enum of this name: only what Thomercraft calls.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
	VANILLA
}
