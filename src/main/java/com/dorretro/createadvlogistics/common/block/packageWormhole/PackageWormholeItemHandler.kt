/*
 * Exposes a wormhole block entity as a two-slot item handler. Slot 0 is the single held package;
 * slot 1 presents the block's numeric charge as pearl items, converting with the configured charge
 * per pearl in both directions. Inserting into slot 0 hands the package to sendBox, and each
 * change to box or charge calls notifyUpdate on the block entity.
 */
package com.dorretro.createadvlogistics.common.block.packageWormhole

import com.simibubi.create.content.logistics.box.PackageItem
import com.simibubi.create.content.logistics.packager.PackagerItemHandler
import com.dorretro.createadvlogistics.server.ServerConfig
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraftforge.items.ItemHandlerHelper

class PackageWormholeItemHandler(private val blockEntity: PackageWormholeBlockEntity) : PackagerItemHandler(null) {
    override fun getSlots(): Int {
        return 2
    }

    override fun getStackInSlot(slot: Int): ItemStack {
        return when (slot) {
            0 -> blockEntity.heldBox
            1 -> {
                val chargePerPearl = ServerConfig.get().wormholeChargePerPearl.get()
                val charge = blockEntity.charge
                // Integer division drops any partial pearl: with 100 charge per pearl and charge
                // 250, the slot shows 2 pearls and the remaining 50 is not visible.
                val wholePearls = charge / chargePerPearl
                ItemStack(Items.f_42584_, wholePearls)
            }
            else -> ItemStack.f_41583_
        }
    }

    override fun setStackInSlot(slot: Int, stack: ItemStack) {
        if (slot == 0) {
            blockEntity.heldBox = stack
            blockEntity.notifyUpdate()
        } else {
            if (slot == 1) {
                if (stack.m_150930_(Items.f_42584_)) {
                    // Setting slot 1 replaces the charge outright with the stack's worth, so any
                    // leftover partial charge is discarded.
                    blockEntity.charge = ServerConfig.get().wormholeChargePerPearl.get() * stack.m_41613_()
                    blockEntity.notifyUpdate()
                }
            }
        }
    }

    override fun insertItem(slot: Int, stack: ItemStack, simulate: Boolean): ItemStack {
        if (slot == 1) {
            if (stack.m_150930_(Items.f_42584_)) {
                val delta = ServerConfig.get().wormholeChargePerPearl.get() * stack.m_41613_()
                // The whole stack is refused if it would push charge above 1,000,000; there is no
                // partial insert.
                if (blockEntity.charge + delta > 1000000) return stack

                if (!simulate) {
                    blockEntity.charge = blockEntity.charge + delta
                    blockEntity.notifyUpdate()
                }

                // An empty copy tells the caller every pearl was consumed.
                return ItemHandlerHelper.copyStackWithSize(stack, 0)
            }
        }

        if (slot == 0) {
            // A package is accepted only while nothing is held and no exiting packages are queued;
            // sendBox is first tried as a simulation so a refused send leaves the stack untouched.
            if (!blockEntity.heldBox.m_41619_() || !blockEntity.queuedExitingPackages.isEmpty())
                return stack
            if (!isItemValid(slot, stack))
                return stack
            if (!blockEntity.sendBox(stack, true))
                return stack
            if (!simulate)
                blockEntity.sendBox(stack, false)
            // Only one package is consumed per insert, so the rest of the stack is returned.
            return ItemHandlerHelper.copyStackWithSize(stack, stack.m_41613_() - 1)
        }

        return stack
    }

    override fun extractItem(slot: Int, amount: Int, simulate: Boolean): ItemStack {
        when (slot) {
            0 -> {
                // Extraction is blocked while the block is still animating.
                if (blockEntity.animationTicks != 0)
                    return ItemStack.f_41583_
                val box = blockEntity.heldBox
                if (!simulate)
                    setStackInSlot(slot, ItemStack.f_41583_)
                return box
            }
            1 -> {
                val chargePerPearl = ServerConfig.get().wormholeChargePerPearl.get()
                val charge = blockEntity.charge
                val wholePearls = charge / chargePerPearl
                // Gives at most the whole pearls available: with 100 per pearl, charge 250 and
                // amount 64, two pearls come out and charge drops to 50.
                val stack = ItemStack(Items.f_42584_, Math.min(wholePearls, amount))
                if (!simulate) {
                    blockEntity.charge = blockEntity.charge - chargePerPearl * stack.m_41613_()
                    blockEntity.notifyUpdate()
                }
                return stack
            }
        }

        return ItemStack.f_41583_
    }

    override fun getSlotLimit(slot: Int): Int {
        return when (slot) {
            0 -> 1
            1 -> 64
            else -> 0
        }
    }

    /**
     * Slot 0 accepts only packages and slot 1 only pearls; other slot indices reject everything.
     */
    override fun isItemValid(slot: Int, stack: ItemStack): Boolean {
        return when (slot) {
            0 -> PackageItem.isPackage(stack)
            1 -> stack.m_150930_(Items.f_42584_)
            else -> false
        }
    }
}
