/*
 * Writes the en_us language file, covering Ponder scene text, display names, the creative tab
 * title, wormhole status messages and tooltips. The %s entries are format slots that are filled in
 * where the keys are used. Every key must match the string used elsewhere exactly, because a
 * mismatch only shows up as a raw key in game.
 */
package com.dorretro.createadvlogistics.infra.data

import com.dorretro.createadvlogistics.infra.ponder.PonderScenes
import com.dorretro.createadvlogistics.infra.setup.Registration
import net.createmod.ponder.foundation.PonderIndex
import net.minecraft.data.PackOutput
import net.neoforged.neoforge.common.data.LanguageProvider

class ModLanguageProvider(out: PackOutput) : LanguageProvider(out, "createadvlogistics", "en_us") {

    override fun addTranslations() {
        // The Ponder plugin is registered first so that provideLang below can collect its scene
        // text under this mod's namespace.
        PonderIndex.addPlugin(PonderScenes())
        PonderIndex.getLangAccess().provideLang("createadvlogistics") { key, text -> add(key, text) }

        add(Registration.REDSTONE_RADIO.get(), "Redstone Radio")
        add(Registration.PACKAGE_WORMHOLE.get(), "Package Wormhole")
        add(Registration.PACKAGE_CONTENT_FILTER.get(), "Package Content Filter")

        add("item_group.createadvlogistics", "Create: Advanced Logistics")

        add("createadvlogistics.package_wormhole.title", "Wormhole Information:")
        add("createadvlogistics.package_wormhole.status", "Status: %s")
        add("createadvlogistics.package_wormhole.status_valid", "Target valid, can send packages")
        add("createadvlogistics.package_wormhole.status_invalid", "Target invalid")
        add("createadvlogistics.package_wormhole.status_no_charge", "No charge remaining")
        add("createadvlogistics.package_wormhole.charge_left", "Charge left: %s")

        add("createadvlogistics.package_wormhole.tuned", "Tuned to target block successfully")
        add("createadvlogistics.package_wormhole.tooltip", "Target block configured")
        add("createadvlogistics.package_wormhole.tooltip_clear", "Place in crafting grid to reset")

        // Text between underscores is highlighted by Create's tooltip styling, and the summary,
        // condition and behaviour keys follow its naming scheme.
        add("item.createadvlogistics.package_content_filter.tooltip.summary", "_Matches packaged items_ against a collection of _items_ or _other filters_. Can be used in _Filter Slots_ of Create's Components")
        add("item.createadvlogistics.package_content_filter.tooltip.condition1", "When R-Clicked")
        add("item.createadvlogistics.package_content_filter.tooltip.behaviour1", "Opens the _configuration interface_.")

        add("block.createadvlogistics.package_splitter.tooltip.summary", "_Splits packages_ into _multiple parts_ with _only one type_ of item inside.")

        add(Registration.PACKAGE_SPLITTER.get(), "Package Splitter")
    }
}
