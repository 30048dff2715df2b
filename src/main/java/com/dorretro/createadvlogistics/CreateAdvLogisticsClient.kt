/*
 * Client-only entry point that registers the client config spec; NeoForge loads it only on the
 * client distribution.
 */
package com.dorretro.createadvlogistics

import com.dorretro.createadvlogistics.infra.config.ClientConfig
import net.neoforged.api.distmarker.Dist
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.fml.config.ModConfig

@Mod(value = CreateAdvLogistics.MODID, dist = [Dist.CLIENT])
class CreateAdvLogisticsClient(modContainer: ModContainer) {
    init {
        // The `!!` throws if ClientConfig.SPEC is null.
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC!!.right)
    }
}
