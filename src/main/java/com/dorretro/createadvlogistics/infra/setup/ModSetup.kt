/*
 * init does not read the common setup event and only calls Messages.register, which must run
 * before any message is sent.
 */
package com.dorretro.createadvlogistics.infra.setup

import com.dorretro.createadvlogistics.infra.network.Messages
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent

@Mod.EventBusSubscriber(modid = "createadvlogistics", bus = Mod.EventBusSubscriber.Bus.MOD)
object ModSetup {
    fun init(event: FMLCommonSetupEvent) {
        Messages.register()
    }
}
