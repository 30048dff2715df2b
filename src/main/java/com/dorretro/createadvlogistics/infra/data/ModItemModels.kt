/*
 * Generates item models. The three block items inherit from existing block models: the radio
 * reuses its plain upright block model, and the other two use dedicated item models. The content
 * filter gets a flat generated item model.
 */
package com.dorretro.createadvlogistics.infra.data

import com.dorretro.createadvlogistics.infra.setup.Registration
import net.minecraft.data.PackOutput
import net.neoforged.neoforge.client.model.generators.ItemModelProvider
import net.neoforged.neoforge.common.data.ExistingFileHelper

class ModItemModels(out: PackOutput, efh: ExistingFileHelper) :
    ItemModelProvider(out, "createadvlogistics", efh) {

    override fun registerModels() {
        withExistingParent(Registration.REDSTONE_RADIO.id.path, modLoc("block/redstone_radio/radio"))
        withExistingParent(Registration.PACKAGE_WORMHOLE.id.path, modLoc("block/package_wormhole/item"))
        withExistingParent(Registration.PACKAGE_SPLITTER.id.path, modLoc("block/package_splitter/item"))

        // basicItem expects a texture at item/package_content_filter in the mod's namespace.
        basicItem(Registration.PACKAGE_CONTENT_FILTER.id)
    }
}
