/*
 * Adds both mod blocks, the redstone radio and the package wormhole, to two vanilla block tags and
 * to Create's wrench-pickup tag.
 */
package com.dorretro.createadvlogistics.data

import com.simibubi.create.AllTags
import com.dorretro.createadvlogistics.common.setup.Registration
import net.minecraft.core.HolderLookup
import net.minecraft.data.PackOutput
import net.minecraft.tags.BlockTags
import net.minecraftforge.common.data.BlockTagsProvider
import net.minecraftforge.common.data.ExistingFileHelper
import java.util.concurrent.CompletableFuture

/**
 * Generates the block tags for this mod's blocks.
 */
class ModBlockTagsProvider(out: PackOutput, lookupProvider: CompletableFuture<HolderLookup.Provider>, efh: ExistingFileHelper?) :
    BlockTagsProvider(out, lookupProvider, "createadvlogistics", efh) {
    override fun m_6577_(provider: HolderLookup.Provider) {
        // Each line adds the same two blocks to one tag. A new block has to be added on all three
        // lines to carry all three tags.
        m_206424_(BlockTags.f_144282_).m_255179_(Registration.REDSTONE_RADIO.get(), Registration.PACKAGE_WORMHOLE.get())
        m_206424_(BlockTags.f_144285_).m_255179_(Registration.REDSTONE_RADIO.get(), Registration.PACKAGE_WORMHOLE.get())
        m_206424_(AllTags.AllBlockTags.WRENCH_PICKUP.tag).m_255179_(Registration.REDSTONE_RADIO.get(), Registration.PACKAGE_WORMHOLE.get())
    }
}
