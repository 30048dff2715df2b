/*
 * Checks what loading the mod sets up: the ids registered for blocks, items and menus, in order,
 * and that each block entity type accepts its block. It also checks the creative tab, the three
 * config specs, the item handler providers and the radio peripheral.
 */
package com.dorretro.createadvlogistics

import com.dorretro.createadvlogistics.content.redstoneRadio.RedstoneRadioPeripheral
import com.dorretro.createadvlogistics.infra.config.ClientConfig
import com.dorretro.createadvlogistics.infra.config.CommonConfig
import com.dorretro.createadvlogistics.infra.config.ServerConfig
import com.dorretro.createadvlogistics.infra.setup.Registration
import dan200.computercraft.api.ComputerCraftAPI
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.network.chat.contents.TranslatableContents
import net.neoforged.fml.config.ModConfig
import net.neoforged.neoforge.capabilities.Capabilities
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StartTest {
    @Test
    fun `the launcher loads the mod with its registries, configs, capabilities and peripheral`() {
        val mod = TestWorld.mod
        fun ids(vararg paths: String) = paths.map { CreateAdvLogistics.rl(it) }
        // The lists are compared in order, so registering in a different order fails here.
        assertEquals(ids("redstone_radio", "package_wormhole", "package_splitter"), mod.registered[BuiltInRegistries.BLOCK.key().location()])
        val items = ids("redstone_radio", "package_wormhole", "package_splitter", "package_content_filter")
        assertEquals(items, mod.registered[BuiltInRegistries.ITEM.key().location()])
        assertEquals(ids("package_content_filter"), mod.registered[BuiltInRegistries.MENU.key().location()])

        val types = listOf(Registration.REDSTONE_RADIO_BE to Registration.REDSTONE_RADIO,
            Registration.PACKAGE_WORMHOLE_BE to Registration.PACKAGE_WORMHOLE, Registration.PACKAGE_SPLITTER_BE to Registration.PACKAGE_SPLITTER)
        // Each block entity type must accept the default state of its own block.
        for ((type, block) in types) assertTrue(type.get().isValid(block.get().defaultBlockState()))
        assertTrue(BuiltInRegistries.MENU.containsKey(Registration.PACKAGE_CONTENT_FILTER_MENU.id))

        val tab = Registration.TAB.get()
        assertEquals("item_group.createadvlogistics", (tab.displayName.contents as TranslatableContents).key)
        // The tab shows exactly the registered items, in the same order.
        assertEquals(items, tab.displayItems.map { BuiltInRegistries.ITEM.getKey(it.item) })

        val configs = mod.container.configs.associate { it.type to it.spec }
        // associate keeps one spec per type, so this asserts that server, common and client each
        // map to the spec from their own config class.
        assertEquals(mapOf(ModConfig.Type.SERVER to ServerConfig.SPEC!!.right, ModConfig.Type.COMMON to CommonConfig.SPEC!!.right,
            ModConfig.Type.CLIENT to ClientConfig.SPEC!!.right), configs)

        // Both the wormhole and the splitter provide an item handler, which the wormhole tests
        // reach through inv.
        assertTrue(Capabilities.ItemHandler.BLOCK.hasProvider(Registration.PACKAGE_WORMHOLE_BE.get()))
        assertTrue(Capabilities.ItemHandler.BLOCK.hasProvider(Registration.PACKAGE_SPLITTER_BE.get()))
        assertTrue(ComputerCraftAPI.getGenericSources().any { it is RedstoneRadioPeripheral })
    }
}
