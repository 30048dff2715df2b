// Stand-in for Minecraft's LootContextParamSet: the kind of context a loot table is rolled in, named by its id.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String id) {}
