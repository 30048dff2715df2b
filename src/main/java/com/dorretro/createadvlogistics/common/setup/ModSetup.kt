/*
 * Handles common setup by registering the network channel, which must happen before any Messages
 * send call can deliver anything.
 */
package com.dorretro.createadvlogistics.common.setup

import com.dorretro.createadvlogistics.common.network.Messages
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "createadvlogistics")
object ModSetup {

    fun init(event: FMLCommonSetupEvent) {
        Messages.register()
    }

}
