/*
 * Ponder plugin for this mod, added to PonderIndex during client setup. Ponder calls its methods
 * to collect scenes and tags, and both are delegated to PackageWormholePonder. Shared text, level
 * restore and index exclusions are left as no-ops, so this mod adds nothing through those hooks.
 */
package com.dorretro.createadvlogistics.infra.ponder

import com.dorretro.createadvlogistics.content.packageWormhole.PackageWormholePonder

import net.createmod.ponder.api.level.PonderLevel
import net.createmod.ponder.api.registration.IndexExclusionHelper
import net.createmod.ponder.api.registration.PonderPlugin
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper
import net.createmod.ponder.api.registration.SharedTextRegistrationHelper
import net.minecraft.resources.ResourceLocation

class PonderScenes : PonderPlugin {
    /**
     * The same id appears as the modid in ClientSetup's subscriber annotation.
     */
    override fun getModId(): String {
        return "createadvlogistics"
    }

    override fun registerScenes(helper: PonderSceneRegistrationHelper<ResourceLocation?>) {
        // Nur Wormhole-spezifische Szenen registrieren
        PackageWormholePonder.registerScenes(helper)
    }

    /**
     * Tags come from the same class as the scenes, so each scene and the tags that list it are
     * kept in one place.
     */
    override fun registerTags(helper: PonderTagRegistrationHelper<ResourceLocation?>) {
        PackageWormholePonder.registerTags(helper)
    }

    override fun registerSharedText(helper: SharedTextRegistrationHelper) {
        //empty
    }

    override fun onPonderLevelRestore(ponderLevel: PonderLevel) {
        //empty
    }

    override fun indexExclusions(helper: IndexExclusionHelper) {
        //empty
    }
}
