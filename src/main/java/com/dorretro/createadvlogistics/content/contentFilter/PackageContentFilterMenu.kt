/*
 * Create filter menu bound to this mod's registered menu type, with slots backed by the held
 * filter stack.
 */
package com.dorretro.createadvlogistics.content.contentFilter

import com.simibubi.create.content.logistics.filter.FilterMenu
import com.dorretro.createadvlogistics.infra.setup.Registration
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.item.ItemStack
import net.neoforged.neoforge.items.ItemStackHandler

class PackageContentFilterMenu(id: Int, inv: Inventory, stack: ItemStack) :
    FilterMenu(Registration.PACKAGE_CONTENT_FILTER_MENU.get(), id, inv, stack) {

    override fun createGhostInventory(): ItemStackHandler {
        // Ghost slots are loaded from the stack's FILTER_ITEMS contents; the cast fails if
        // contentHolder is not an ItemStack.
        return Registration.PACKAGE_CONTENT_FILTER.get().getFilterItemHandler(this.contentHolder as ItemStack)
    }
}
