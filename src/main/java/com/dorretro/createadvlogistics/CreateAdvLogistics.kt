/*
 * Entry point of the mod: constructing this class runs registration and registers the server and
 * common config specs. The companion object provides the shared logger and helpers that build ids
 * and lang entries under MODID.
 */
package com.dorretro.createadvlogistics

import com.dorretro.createadvlogistics.infra.config.CommonConfig
import com.dorretro.createadvlogistics.infra.config.ServerConfig
import com.dorretro.createadvlogistics.infra.setup.Registration
import net.createmod.catnip.lang.LangBuilder
import net.minecraft.resources.ResourceLocation
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.fml.config.ModConfig
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

@Mod(CreateAdvLogistics.MODID)
class CreateAdvLogistics(modContainer: ModContainer) {
    init {
        // Runs before config registration, so registries are populated first.
        Registration.init();
        // The `!!` throws if SPEC is still null; only the right half of the pair is handed to
        // NeoForge.
        modContainer.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC!!.right)
        modContainer.registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC!!.right)
    }

    companion object {
        val LOGGER: Logger = LogManager.getLogger(MODID)

        /**
         * For example, rl("filter") yields createadvlogistics:filter.
         */
        fun rl(id: String): ResourceLocation = ResourceLocation.fromNamespaceAndPath(MODID, id)
        fun lang() = LangBuilder(MODID)

        const val MODID = "createadvlogistics"
    }
}
