/*
 * Writes the en_us translations for both block names, the creative tab title and the package
 * wormhole's texts.
 */
package com.dorretro.createadvlogistics.data

import com.dorretro.createadvlogistics.common.setup.Registration
import net.minecraft.data.PackOutput
import net.minecraftforge.common.data.LanguageProvider

class ModLanguageProvider(out: PackOutput) : LanguageProvider(out, "createadvlogistics", "en_us") {
    override fun addTranslations() {
        // Block entries are keyed by the block's description id, and the remaining lines use raw
        // keys. LanguageProvider rejects a key added twice, so each key must stay unique.
        add(Registration.REDSTONE_RADIO.get(), "Redstone Radio")
        add(Registration.PACKAGE_WORMHOLE.get(), "Package Wormhole")
        add("item_group.createadvlogistics", "Create: Advanced Logistics")
        add("createadvlogistics.package_wormhole.title", "Wormhole Information:")
        // Here and in charge_left, the %s is a placeholder filled by one format argument wherever
        // the key is used.
        add("createadvlogistics.package_wormhole.status", "Status: %s")
        add("createadvlogistics.package_wormhole.status_valid", "Target valid, can send packages")
        add("createadvlogistics.package_wormhole.status_invalid", "Target invalid")
        add("createadvlogistics.package_wormhole.status_no_charge", "No charge remaining")
        add("createadvlogistics.package_wormhole.charge_left", "Charge left: %s")
        add("createadvlogistics.package_wormhole.tuned", "Tuned to target block successfully")
        add("createadvlogistics.package_wormhole.tooltip", "Target block configured")
        add("createadvlogistics.package_wormhole.tooltip_clear", "Place in crafting grid to reset")
    }
}
