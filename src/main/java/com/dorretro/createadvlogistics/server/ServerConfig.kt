/*
 * Declares the package wormhole's server config section. The companion builds its Forge spec once
 * by letting configure run this constructor and pair the instance with the finished spec.
 */
package com.dorretro.createadvlogistics.server

import net.minecraftforge.common.ForgeConfigSpec
import org.apache.commons.lang3.tuple.Pair

class ServerConfig(val builder: ForgeConfigSpec.Builder) {


        val wormholeChargePerPearl: ForgeConfigSpec.ConfigValue<Int>
        val wormholeAllowInterdimensional: ForgeConfigSpec.ConfigValue<Boolean>

        /**
         * Push nests both keys under package_wormhole. Each comment call applies to the define
         * after it, so the order of these calls matters.
         */
        init {
            builder.push("package_wormhole")
            builder.comment("Allow interdimensional package transport?")
            wormholeAllowInterdimensional = builder.define("allow_interdimensional", true)
            builder.comment("The number of packages that can be sent on one pearl")
            wormholeChargePerPearl = builder.defineInRange("charge_per_pearl", 100, 1, 1000000)
            builder.pop()
        }

    companion object {
        val SPEC: Pair<ServerConfig, ForgeConfigSpec>? = ForgeConfigSpec.Builder().configure(::ServerConfig)
        /**
         * Returns the instance built by configure, which is the pair's left side.
         */
        fun get(): ServerConfig { return SPEC!!.left }
    }
}
