/*
 * A function object that returns a new PackageSplitter on every invoke, for use wherever a () ->
 * PackageSplitter is expected.
 */
package com.dorretro.createadvlogistics.infra.setup

import com.dorretro.createadvlogistics.content.packageSplitter.PackageSplitter

internal object RegistrationPackageSplitterFactory : () -> PackageSplitter {
    override fun invoke(): PackageSplitter = PackageSplitter()
}
