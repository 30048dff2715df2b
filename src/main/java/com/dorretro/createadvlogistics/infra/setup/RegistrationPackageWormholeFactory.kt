/*
 * A function object that returns a new PackageWormhole on every invoke, for use wherever a () ->
 * PackageWormhole is expected.
 */
package com.dorretro.createadvlogistics.infra.setup

import com.dorretro.createadvlogistics.content.packageWormhole.PackageWormhole

internal object RegistrationPackageWormholeFactory : () -> PackageWormhole {
    override fun invoke(): PackageWormhole = PackageWormhole()
}
