/*
 * Supplies block loot tables for the two mod blocks. It limits the blocks it knows about to
 * registry entries whose key resolves to createadvlogistics.
 */
package com.dorretro.createadvlogistics.data

import com.dorretro.createadvlogistics.common.setup.Registration
import net.minecraft.data.loot.packs.VanillaBlockLoot
import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.ForgeRegistries
import java.util.stream.Collectors

class ModLootTableProvider : VanillaBlockLoot() {
    override fun m_245660_() {
        m_245724_(Registration.REDSTONE_RADIO.get())
        m_245724_(Registration.PACKAGE_WORMHOLE.get())
    }

    /**
     * Any block registered later with that key string joins this list automatically, so it also
     * needs its own line in m_245660_.
     */
    override fun getKnownBlocks(): Iterable<Block> {
        return ForgeRegistries.BLOCKS.entries.stream()
            .filter { e -> e.key.m_135782_().m_135827_() == "createadvlogistics" }
            .map<Block?> { e -> e.value }
            .collect(Collectors.toList())
    }
}
