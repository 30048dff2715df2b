/*
 * Generates item models for the two blocks. Each is a model that only inherits from an existing
 * block model, and its file name is the path of the block's registry id.
 */
package com.dorretro.createadvlogistics.data

import com.dorretro.createadvlogistics.common.setup.Registration
import net.minecraft.data.PackOutput
import net.minecraftforge.client.model.generators.ItemModelProvider
import net.minecraftforge.common.data.ExistingFileHelper

class ModItemModels(out: PackOutput, efh: ExistingFileHelper) : ItemModelProvider(out, "createadvlogistics", efh) {
    override fun registerModels() {
        withExistingParent(
            Registration.REDSTONE_RADIO.id.m_135815_(),
            modLoc("block/redstone_radio/radio")
        )
        withExistingParent(
            Registration.PACKAGE_WORMHOLE.id.m_135815_(),
            modLoc("block/package_wormhole/item")
        )
    }
}
