/*
 * A function object that returns a new PackageWormholeItem on every invoke, for use wherever a ()
 * -> PackageWormholeItem is expected.
 */
package com.dorretro.createadvlogistics.infra.setup

import com.dorretro.createadvlogistics.content.packageWormhole.PackageWormholeItem

internal object RegistrationPackageWormholeItemFactory : () -> PackageWormholeItem {
    override fun invoke(): PackageWormholeItem = PackageWormholeItem()
}
