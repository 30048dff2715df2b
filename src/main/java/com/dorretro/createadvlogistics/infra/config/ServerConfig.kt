/*
 * Defines the server config for the package wormhole and exposes the built instance through get().
 * The configure call runs the constructor once, and its init block registers both values under one
 * section.
 */
package com.dorretro.createadvlogistics.infra.config

import net.neoforged.neoforge.common.ModConfigSpec
import org.apache.commons.lang3.tuple.Pair

class ServerConfig(val builder: ModConfigSpec.Builder) {

    val wormholeChargePerPearl: ModConfigSpec.ConfigValue<Int>
    val wormholeAllowInterdimensional: ModConfigSpec.ConfigValue<Boolean>

    init {
        // Every value defined between push and pop lives under the package_wormhole section, and
        // pop must follow so that any later definitions are not nested inside it.
        builder.push("package_wormhole")
        builder.comment("Allow interdimensional package transport using Package Wormholes?")
        wormholeAllowInterdimensional = builder.define("allow_interdimensional", true)
        builder.comment("The number of packages that can be sent using one Ender Pearl. Set to 0 to disable requiring Ender Pearls.")
        // The accepted range is 0 to 1000000 with a default of 100, and 0 is the value that drops
        // the pearl requirement.
        wormholeChargePerPearl = builder.defineInRange("charge_per_pearl", 100, 0, 1000000)
        builder.pop()
    }

    companion object {
        val SPEC: Pair<ServerConfig, ModConfigSpec>? = ModConfigSpec.Builder().configure { builder ->
            ServerConfig(builder)
        }

        // Returns the ServerConfig instance held by SPEC
        fun get(): ServerConfig {
            return SPEC!!.left
        }
    }
}
