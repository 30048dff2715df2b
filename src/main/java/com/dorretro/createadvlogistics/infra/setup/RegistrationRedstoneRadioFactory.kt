/*
 * A function object that returns a new RedstoneRadio on every invoke, for use wherever a () ->
 * RedstoneRadio is expected.
 */
package com.dorretro.createadvlogistics.infra.setup

import com.dorretro.createadvlogistics.content.redstoneRadio.RedstoneRadio

internal object RegistrationRedstoneRadioFactory : () -> RedstoneRadio {
    override fun invoke(): RedstoneRadio = RedstoneRadio()
}
