/*
 * Item for a filter that judges packages by what they contain. Its stored slots come from Create's
 * FILTER_ITEMS component. Those slots are read into an 18-slot handler, and other classes build on
 * that handler. The stack wrapper tests packages against the slots, and the menu shows the slots
 * as its ghost inventory.
 */
package com.dorretro.createadvlogistics.content.contentFilter

import com.simibubi.create.AllDataComponents
import com.simibubi.create.AllItems
import com.simibubi.create.content.logistics.filter.FilterItem
import com.simibubi.create.foundation.item.ItemHelper
import net.minecraft.core.component.DataComponentType
import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.component.ItemContainerContents
import net.minecraft.world.item.context.UseOnContext
import net.neoforged.neoforge.items.ItemStackHandler

class PackageContentFilter : FilterItem(Item.Properties()) {
    override fun useOn(context: UseOnContext): InteractionResult {
        val level = context.level
        // Uses without a player, for example from automation, pass instead of opening the menu.
        val player = context.player ?: return InteractionResult.PASS
        return use(level, player, context.hand).result
    }

    override fun makeSummary(filter: ItemStack): MutableList<Component> {
        return AllItems.FILTER.get().makeSummary(filter)
    }

    /**
     * The menu is always built around the main-hand stack, whichever hand was used.
     */
    override fun createMenu(id: Int, inv: Inventory, player: Player): AbstractContainerMenu? {
        val heldItem = player.mainHandItem

        return PackageContentFilterMenu(id, inv, heldItem)
    }

    override fun getComponentType(): DataComponentType<*> {
        return AllDataComponents.FILTER_ITEMS
    }

    override fun makeStackWrapper(filter: ItemStack): PackageContentFilterItemStack {
        return PackageContentFilterItemStack(filter)
    }

    /**
     * Builds a fresh handler on each call, so edits to it are not written back to the stack.
     */
    fun getFilterItemHandler(stack: ItemStack): ItemStackHandler {
        val newInv: ItemStackHandler = ItemStackHandler(18)

        // A stack with no component yields an empty handler, not an error.
        val contents: ItemContainerContents = stack.getOrDefault(
            AllDataComponents.FILTER_ITEMS,
            ItemContainerContents.EMPTY
        )

        ItemHelper.fillItemStackHandler(contents, newInv)

        return newInv
    }

    override fun getFilterItems(stack: ItemStack): Array<ItemStack?> {
        // In blacklist mode the listed stacks are hidden, so no filter items are reported.
        if (stack.getOrDefault(AllDataComponents.FILTER_ITEMS_BLACKLIST, false)) {
            return arrayOfNulls<ItemStack>(0)
        }

        return ItemHelper.getNonEmptyStacks(getFilterItemHandler(stack)).toTypedArray<ItemStack?>()
    }
}
