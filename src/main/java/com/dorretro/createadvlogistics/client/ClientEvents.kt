/*
 * Runs the wormhole client handler once per client tick, but only while a world and a local player
 * are both loaded.
 */
package com.dorretro.createadvlogistics.client

import com.dorretro.createadvlogistics.common.block.packageWormhole.PackageWormholeClientHandler
import net.minecraft.client.Minecraft
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.event.TickEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.common.Mod

@Mod.EventBusSubscriber(Dist.CLIENT)
object ClientEvents {

    @SubscribeEvent
    fun onTick(event: TickEvent.ClientTickEvent) {
        if (!isGameActive()) return
        // Returning on START means the handler runs only at the END phase, so it runs once per
        // tick instead of twice.
        if (event.phase == TickEvent.Phase.START) return
        PackageWormholeClientHandler.tick()
    }

    private fun isGameActive(): Boolean {
        return Minecraft.getInstance().level != null && Minecraft.getInstance().player != null
    }
}
