/*
 * Client-side mod-bus setup that registers the client config spec and binds the wormhole block
 * entity type to its renderer.
 */
package com.dorretro.createadvlogistics.client

import com.dorretro.createadvlogistics.common.block.packageWormhole.PackageWormholeRenderer
import com.dorretro.createadvlogistics.common.setup.Registration
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.client.event.EntityRenderersEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent

@Mod.EventBusSubscriber(Dist.CLIENT, modid = "createadvlogistics", bus = Mod.EventBusSubscriber.Bus.MOD)
object ClientSetup {
    fun init(event: FMLClientSetupEvent) {
        // enqueueWork defers config registration to the main thread after parallel setup, and
        // right takes the spec out of the pair built in ClientConfig.
        event.enqueueWork {
            ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC!!.right)
        }
    }
    @SubscribeEvent
    fun onRegisterRender(event: EntityRenderersEvent.RegisterRenderers) {
        // The constructor reference acts as the renderer provider, so Forge builds each renderer
        // from the context it passes in.
        event.registerBlockEntityRenderer(Registration.PACKAGE_WORMHOLE_BE.get(), ::PackageWormholeRenderer)
    }

}
