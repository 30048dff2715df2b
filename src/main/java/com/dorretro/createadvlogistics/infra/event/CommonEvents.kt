/*
 * Listens on the mod event bus for capability registration and forwards the event to the wormhole
 * and splitter block entities. Each of them registers its own capabilities on it. A new block
 * entity that exposes capabilities needs its own call here.
 */
package com.dorretro.createadvlogistics.infra.event

import com.dorretro.createadvlogistics.content.packageSplitter.PackageSplitterBlockEntity
import com.dorretro.createadvlogistics.content.packageWormhole.PackageWormholeBlockEntity

import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
object CommonEvents {
    @SubscribeEvent
    fun registerCapabilities(event: RegisterCapabilitiesEvent) {
        PackageWormholeBlockEntity.registerCapabilities(event)
        PackageSplitterBlockEntity.registerCapabilities(event)
    }
}
