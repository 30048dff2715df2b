/*
 * Runs the wormhole client handler once per client tick, after the tick finishes. It runs only
 * while both a level and a local player exist, so it is skipped on menus and during loading.
 */
package com.dorretro.createadvlogistics.infra.event

import com.dorretro.createadvlogistics.content.packageWormhole.PackageWormholeClientHandler

import net.minecraft.client.Minecraft
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.client.event.ClientTickEvent

@EventBusSubscriber(Dist.CLIENT)
object ClientEvents {
    @SubscribeEvent
    fun onTick(event: ClientTickEvent.Post) {
        // Minecraft.getInstance() is read twice, so both the level and player checks use the
        // current client state.
        if (!isGameActive) return
        PackageWormholeClientHandler.tick()
    }

    private val isGameActive: Boolean
        get() = Minecraft.getInstance().level != null && Minecraft.getInstance().player != null
}
