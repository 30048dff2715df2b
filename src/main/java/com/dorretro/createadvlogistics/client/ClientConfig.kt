/*
 * Builds a client config spec with no options defined yet, pairing the ClientConfig holder with
 * its finished ForgeConfigSpec.
 */
package com.dorretro.createadvlogistics.client

import net.minecraftforge.common.ForgeConfigSpec
import org.apache.commons.lang3.tuple.Pair

class ClientConfig(val builder: ForgeConfigSpec.Builder) {
    companion object {
        val SPEC: Pair<ClientConfig, ForgeConfigSpec>? = ForgeConfigSpec.Builder().configure { builder-> ClientConfig(builder) }
    }
}
