/*
 * Builds the common config spec once and keeps it in SPEC; CommonConfig defines no entries, so the
 * spec is empty.
 */
package com.dorretro.createadvlogistics.infra.config

import net.neoforged.neoforge.common.ModConfigSpec
import org.apache.commons.lang3.tuple.Pair

class CommonConfig(val builder: ModConfigSpec.Builder) {

    companion object {
        val SPEC: Pair<CommonConfig, ModConfigSpec>? = ModConfigSpec.Builder().configure { builder ->
            CommonConfig(builder)
        }
    }
}
