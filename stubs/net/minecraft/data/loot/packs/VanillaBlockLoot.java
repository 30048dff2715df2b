// Stand-in for Minecraft's VanillaBlockLoot: the block loot sub-provider that mods extend with their own generate() and known blocks.
package net.minecraft.data.loot.packs;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;

public abstract class VanillaBlockLoot extends BlockLootSubProvider {
    public VanillaBlockLoot(HolderLookup.Provider registries) { super(registries); }
}
