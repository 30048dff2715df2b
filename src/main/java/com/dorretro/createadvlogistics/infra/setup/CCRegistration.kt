/*
 * Registers the redstone radio as a generic peripheral source with ComputerCraft. It returns early
 * when ComputerCraft is not loaded, so the ComputerCraft API is only called when that mod is
 * present.
 */
package com.dorretro.createadvlogistics.infra.setup

import com.dorretro.createadvlogistics.content.redstoneRadio.RedstoneRadioPeripheral

import dan200.computercraft.api.ComputerCraftAPI

import net.neoforged.fml.ModList

object CCRegistration {
    fun register() {
        if (!ModList.get().isLoaded("computercraft")) return
        ComputerCraftAPI.registerGenericSource(RedstoneRadioPeripheral())
    }
}
