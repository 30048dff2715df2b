/*
 * Wraps a package-content filter stack to test whether a package's contents pass it. The
 * constructor reads each non-empty slot into a nested filter. It also reads the NBT and blacklist
 * flags once. test() then checks every non-empty slot of the package against those nested filters.
 */
package com.dorretro.createadvlogistics.content.contentFilter

import com.simibubi.create.AllDataComponents
import com.simibubi.create.content.logistics.box.PackageItem
import com.simibubi.create.content.logistics.filter.FilterItemStack
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.neoforged.neoforge.fluids.FluidStack
import net.neoforged.neoforge.items.ItemStackHandler

class PackageContentFilterItemStack(filter: ItemStack) : FilterItemStack(filter) {
    // Filters for every non-empty slot of this filter
    var containedItems: MutableList<FilterItemStack> = mutableListOf<FilterItemStack>()
    var shouldRespectNBT: Boolean
    var isBlacklist: Boolean

    init {
        val hasFilterItems = filter.has(AllDataComponents.FILTER_ITEMS)

        // Throws ClassCastException if the stack's item is not a PackageContentFilter.
        val items: ItemStackHandler = (filter.item as PackageContentFilter).getFilterItemHandler(filter)
        for (i in 0..<items.slots) {
            val filterStack = items.getStackInSlot(i)
            if (!filterStack.isEmpty) {
                this.containedItems.add(of(filterStack))
            }
        }

        // Both flags stay false when the FILTER_ITEMS component is absent, even if the flag
        // components are set.
        this.shouldRespectNBT =
            hasFilterItems && filter.getOrDefault(AllDataComponents.FILTER_ITEMS_RESPECT_NBT, false)
        this.isBlacklist = hasFilterItems && filter.getOrDefault(AllDataComponents.FILTER_ITEMS_BLACKLIST, false)
    }

    override fun test(world: Level?, stack: ItemStack?, matchNBT: Boolean): Boolean {
        if (!PackageItem.isPackage(stack)) {
            return false
        }

        // An empty blacklist rejects nothing, so any package passes, while an empty whitelist
        // below passes none.
        if (containedItems.isEmpty() && this.isBlacklist) {
            return true
        }

        if (containedItems.isEmpty()) {
            return false
        }

        val contents: ItemStackHandler = PackageItem.getContents(stack)
        val stacks: MutableList<ItemStack> = ArrayList<ItemStack>()

        for (i in 0..<contents.getSlots()) {
            stacks.add(contents.getStackInSlot(i))
        }

        // A package with only empty slots passes. The caller's matchNBT is not used; nested
        // filters get shouldRespectNBT instead.
        return stacks.all { stackInSlot ->
            if (stackInSlot.isEmpty) {
                true
            } else {
                val matches = containedItems.any { item: FilterItemStack ->
                    item.test(
                        world,
                        stackInSlot,
                        this.shouldRespectNBT
                    )
                }
                // For example, a whitelist of iron rejects a package holding iron and gold,
                // because gold matches nothing. A blacklist of gold rejects that same package.
                return@all if (this.isBlacklist) !matches else matches
            }
        }
    }

    /**
     * Fluids never pass this filter.
     */
    override fun test(world: Level?, stack: FluidStack?, matchNBT: Boolean): Boolean {
        return false
    }
}
