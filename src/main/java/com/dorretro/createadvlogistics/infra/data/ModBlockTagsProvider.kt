/*
 * Writes block tags for the radio, wormhole and splitter. All three become mineable with a
 * pickaxe, need at least an iron tool to drop, and join Create's wrench pickup tag. A new block
 * must be listed in each of the three tag calls to get the same behaviour.
 */
package com.dorretro.createadvlogistics.infra.data

import com.simibubi.create.AllTags
import com.dorretro.createadvlogistics.infra.setup.Registration
import java.util.concurrent.CompletableFuture
import net.minecraft.core.HolderLookup
import net.minecraft.data.PackOutput
import net.minecraft.tags.BlockTags
import net.neoforged.neoforge.common.data.BlockTagsProvider
import net.neoforged.neoforge.common.data.ExistingFileHelper

class ModBlockTagsProvider(
    out: PackOutput,
    lookupProvider: CompletableFuture<HolderLookup.Provider>, efh: ExistingFileHelper?
) : BlockTagsProvider(out, lookupProvider, "createadvlogistics", efh) {
    override fun addTags(provider: HolderLookup.Provider) {
        tag(BlockTags.MINEABLE_WITH_PICKAXE).add(
            Registration.REDSTONE_RADIO.get(),
            Registration.PACKAGE_WORMHOLE.get(),
            Registration.PACKAGE_SPLITTER.get()
        )
        tag(BlockTags.NEEDS_IRON_TOOL).add(
            Registration.REDSTONE_RADIO.get(),
            Registration.PACKAGE_WORMHOLE.get(),
            Registration.PACKAGE_SPLITTER.get()
        )
        // Membership in Create's WRENCH_PICKUP tag lets Create's wrench pick these blocks up.
        tag(AllTags.AllBlockTags.WRENCH_PICKUP.tag).add(
            Registration.REDSTONE_RADIO.get(),
            Registration.PACKAGE_WORMHOLE.get(),
            Registration.PACKAGE_SPLITTER.get()
        )
    }
}
