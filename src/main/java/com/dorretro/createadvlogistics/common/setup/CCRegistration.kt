/*
 * Registers the redstone radio peripheral as a ComputerCraft generic source, but only when the
 * computercraft mod is loaded.
 */
package com.dorretro.createadvlogistics.common.setup

import com.dorretro.createadvlogistics.common.block.redstoneRadio.RedstoneRadioPeripheral
import dan200.computercraft.api.ComputerCraftAPI
import net.minecraftforge.fml.ModList

object CCRegistration {
    fun register() {
        // The check comes first so ComputerCraftAPI is never reached when that mod is absent.
        if (!ModList.get().isLoaded("computercraft")) {
            return
        }
        ComputerCraftAPI.registerGenericSource(RedstoneRadioPeripheral())
    }
}
