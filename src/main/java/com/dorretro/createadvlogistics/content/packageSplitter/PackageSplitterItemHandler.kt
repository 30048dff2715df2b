/*
 * Exposes the splitter to automation as one slot that accepts packages to split and hands out the
 * finished heldBox. Inserts follow the same dry-run-then-split sequence as a player click, and
 * extracts wait for the animation to end, so both work through the block entity's counter and
 * queue.
 */
package com.dorretro.createadvlogistics.content.packageSplitter

import com.simibubi.create.content.logistics.box.PackageItem
import net.minecraft.core.Direction
import net.minecraft.world.item.ItemStack
import net.neoforged.neoforge.items.IItemHandlerModifiable

class PackageSplitterItemHandler(
    private val blockEntity : PackageSplitterBlockEntity,
    private val direction: Direction
) : IItemHandlerModifiable {

    override fun getSlots() = 1

    override fun getStackInSlot(slot: Int): ItemStack {
        if (slot != 0) return ItemStack.EMPTY
        return blockEntity.heldBox
    }

    /**
     * Writes heldBox directly without splitting, then syncs.
     */
    override fun setStackInSlot(slot: Int, stack: ItemStack) {
        if (slot != 0) return
        blockEntity.heldBox = stack
        blockEntity.notifyUpdate()
    }

    /**
     * Accepts only when both heldBox and the queue are empty, so a new split waits until every
     * earlier result has been taken. Exactly one package is consumed per call: inserting a stack
     * of 3 returns 2, and a simulated call returns the same remainder without splitting.
     */
    override fun insertItem(slot: Int, stack: ItemStack, simulate: Boolean): ItemStack {
        if (slot != 0) return stack
        if (!blockEntity.heldBox.isEmpty || blockEntity.queuedExitingPackages.isNotEmpty()) return stack
        if (!isItemValid(slot, stack)) return stack
        if (!blockEntity.splitBox(stack, true, direction)) return stack

        if (!simulate)
            // Splits a copy, so the block entity never shares the caller's stack; the remainder is a new copy.
            blockEntity.splitBox(stack.copy(), false, direction)

        return stack.copyWithCount(stack.count - 1)
    }

    /**
     * Ignores amount and returns the whole held stack; a simulated call returns it without
     * clearing the slot.
     */
    override fun extractItem(slot: Int, amount: Int, simulate: Boolean): ItemStack {
        if (blockEntity.animationTicks != 0) return ItemStack.EMPTY
        if (slot != 0) return ItemStack.EMPTY

        val box = blockEntity.heldBox
        if (!simulate)
            setStackInSlot(slot, ItemStack.EMPTY)
        return box
    }

    override fun getSlotLimit(slot: Int) = 1

    override fun isItemValid(slot: Int, stack: ItemStack): Boolean {
        if (slot != 0) return false
        return PackageItem.isPackage(stack)
    }
}
