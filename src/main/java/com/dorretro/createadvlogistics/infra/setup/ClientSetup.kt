/*
 * Wires up the client side on the mod bus. On client setup it adds the Ponder plugin and builds a
 * Flywheel visualizer for the splitter block entity. On menu screen registration it binds the
 * content filter menu to Create's FilterScreen. On renderer registration it attaches block entity
 * renderers for the wormhole and the splitter. The splitter therefore has both a Flywheel visual
 * and a classic renderer, and neverSkipVanillaRender keeps both of them drawing.
 */
package com.dorretro.createadvlogistics.infra.setup

import com.simibubi.create.content.logistics.filter.FilterMenu
import com.simibubi.create.content.logistics.filter.FilterScreen
import com.dorretro.createadvlogistics.content.packageSplitter.PackageSplitterRenderer
import com.dorretro.createadvlogistics.content.packageSplitter.PackageSplitterVisual
import com.dorretro.createadvlogistics.content.packageWormhole.PackageWormholeRenderer
import com.dorretro.createadvlogistics.infra.ponder.PonderScenes

import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer

import net.createmod.ponder.foundation.PonderIndex
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent
import net.neoforged.neoforge.client.event.EntityRenderersEvent
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent

/**
 * Dist.CLIENT limits this subscriber to the client, so the client-only classes it uses are not
 * registered on a dedicated server.
 */
@EventBusSubscriber(modid = "createadvlogistics", value = [Dist.CLIENT], bus = EventBusSubscriber.Bus.MOD)
object ClientSetup {
    @SubscribeEvent
    fun init(event: FMLClientSetupEvent) {
        PonderIndex.addPlugin(PonderScenes()) // ponder
        // Flywheel visual for the splitter. neverSkipVanillaRender keeps the block entity renderer
        // registered below running alongside the visual.
        SimpleBlockEntityVisualizer.builder(Registration.PACKAGE_SPLITTER_BE.get())
            .factory { ctx, be, partialTick ->
                PackageSplitterVisual(ctx, be, partialTick)
            }
            .neverSkipVanillaRender()
            .apply()
    }

    @SubscribeEvent
    fun registerScreens(event: RegisterMenuScreensEvent) { // package content filter screen
        // The content filter reuses Create's FilterMenu and FilterScreen. The lambda builds a new
        // screen from the menu, the player inventory and the title each time the menu opens.
        event.register(Registration.PACKAGE_CONTENT_FILTER_MENU.get()) { menu: FilterMenu, inv: Inventory, title: Component? ->
            FilterScreen(
                menu,
                inv,
                title
            )
        }
    }

    // Renderer für Wormhole- und Splitter-Blockentity registrieren
    @SubscribeEvent
    fun onRegisterRender(event: EntityRenderersEvent.RegisterRenderers) {
        // The constructor reference serves as the renderer provider, and it is called with the
        // renderer context when renderers are created.
        event.registerBlockEntityRenderer(
            Registration.PACKAGE_WORMHOLE_BE.get(),
            (::PackageWormholeRenderer))
        event.registerBlockEntityRenderer(
            Registration.PACKAGE_SPLITTER_BE.get(),
            (::PackageSplitterRenderer)
        )
    }
}
