/*
 * Builds a common config spec with no options defined yet, pairing the CommonConfig holder with
 * its ForgeConfigSpec.
 */
package com.dorretro.createadvlogistics.common

import net.minecraftforge.common.ForgeConfigSpec
import org.apache.commons.lang3.tuple.Pair

class CommonConfig(val builder: ForgeConfigSpec.Builder) {
    companion object {
        val SPEC: Pair<CommonConfig, ForgeConfigSpec>? = ForgeConfigSpec.Builder().configure { builder-> CommonConfig(builder) }
    }
}
