/*
 * Gives each of the three blocks a loot table that drops the block itself.
 */
package com.dorretro.createadvlogistics.infra.data

import com.dorretro.createadvlogistics.infra.setup.Registration
import net.minecraft.core.HolderLookup
import net.minecraft.data.loot.packs.VanillaBlockLoot
import net.minecraft.world.level.block.Block

class ModLootTableProvider(provider: HolderLookup.Provider) : VanillaBlockLoot(provider) {

    override fun generate() {
        dropSelf(Registration.REDSTONE_RADIO.get())
        dropSelf(Registration.PACKAGE_WORMHOLE.get())
        dropSelf(Registration.PACKAGE_SPLITTER.get())
    }

    /**
     * The known blocks are every entry in Registration.BLOCKS, and each one is expected to have a
     * table here. A newly registered block therefore needs a matching generate() entry too.
     */
    override fun getKnownBlocks(): Iterable<Block> {
        return Registration.BLOCKS.entries.stream()
            .map { reg -> reg.value() }
            .toList()
    }
}
