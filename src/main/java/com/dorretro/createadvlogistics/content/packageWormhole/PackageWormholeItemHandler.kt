/*
 * Presents a wormhole block entity to Create's packager item handling as two virtual slots. Slot 0
 * is the single held package. Slot 1 shows stored charge as ender pearls, converted with the
 * server config's charge-per-pearl value. Inserting a package hands it to blockEntity.sendBox
 * instead of storing it. Inserting pearls adds charge, and extracting pearls removes whole pearls'
 * worth of charge. A charge-per-pearl of 0 makes slot 1 refuse insertion and report empty. Every
 * real change calls notifyUpdate on the block entity.
 */
package com.dorretro.createadvlogistics.content.packageWormhole

import com.simibubi.create.content.logistics.box.PackageItem
import com.simibubi.create.content.logistics.packager.PackagerItemHandler
import com.dorretro.createadvlogistics.infra.config.ServerConfig
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import kotlin.math.min

class PackageWormholeItemHandler(private val blockEntity: PackageWormholeBlockEntity) :
    PackagerItemHandler(null) {
    override fun getSlots(): Int = 2

    override fun getStackInSlot(slot: Int): ItemStack {
        when (slot) {
            0 -> return blockEntity.heldBox
            1 -> {
                val chargePerPearl = ServerConfig.get().wormholeChargePerPearl.get()
                if (chargePerPearl != 0) {
                    val charge = blockEntity.charge
                    // Integer division drops any partial pearl: a charge of 250 at 100 per pearl
                    // shows 2 pearls.
                    val pearls = charge / chargePerPearl
                    return ItemStack(Items.ENDER_PEARL, pearls)
                }
                return ItemStack.EMPTY
            }
            else -> return ItemStack.EMPTY
        }
    }

    override fun setStackInSlot(slot: Int, stack: ItemStack) {
        // Slot 0 stores whatever stack it is given, without the package check used by insertItem.
        if (slot == 0) {
            blockEntity.heldBox = stack
            blockEntity.notifyUpdate()
            return
        }
        if (slot == 1 && stack.`is`(Items.ENDER_PEARL)) {
            val chargePerPearl = ServerConfig.get().wormholeChargePerPearl.get()
            if (chargePerPearl == 0) return
            // This replaces the charge rather than adding to it: 3 pearls at 100 per pearl sets
            // charge to 300, losing any leftover partial charge.
            blockEntity.charge = chargePerPearl * stack.count
            blockEntity.notifyUpdate()
        }
    }

    override fun insertItem(slot: Int, stack: ItemStack, simulate: Boolean): ItemStack {
        when (slot) {
            1 -> {
                if (!stack.`is`(Items.ENDER_PEARL))
                    return stack
                val chargePerPearl = ServerConfig.get().wormholeChargePerPearl.get()
                if (chargePerPearl != 0) {
                    val delta = chargePerPearl * stack.count
                    // The whole stack is refused if it would push charge past 1,000,000; there is
                    // no partial insert. With charge 999,950 at 100 per pearl, one pearl gives
                    // 1,000,050 and is returned unchanged.
                    if (blockEntity.charge + delta > 1000000)
                        return stack
                    if (!simulate) {
                        blockEntity.setCharge(blockEntity.charge + delta)
                        blockEntity.notifyUpdate()
                    }
                    // An empty remainder tells the caller every pearl was taken.
                    return stack.copyWithCount(0)
                }
                return stack
            }
            0 -> {
                // A package is only accepted while nothing is held and no exiting packages are
                // queued.
                if (!blockEntity.heldBox.isEmpty || !blockEntity.queuedExitingPackages.isEmpty()) return stack
                if (!isItemValid(slot, stack))
                    return stack
                // A simulated send runs first, so a refusal leaves the stack untouched; the real
                // send happens only when not simulating.
                if (!blockEntity.sendBox(stack, true))
                    return stack
                if (!simulate)
                    blockEntity.sendBox(stack, false)
                // Exactly one package is consumed per call: a stack of 3 comes back as 2.
                return stack.copyWithCount(stack.count - 1)
            }
            else -> {
                return stack
            }
        }
    }

    override fun extractItem(slot: Int, amount: Int, simulate: Boolean): ItemStack {
        when (slot) {
            0 -> {
                // Extraction is blocked while the animation is running.
                if (blockEntity.animationTicks != 0)
                    return ItemStack.EMPTY
                // The amount is ignored and the whole held box is returned; a simulated call
                // returns it without clearing the slot.
                val box: ItemStack = blockEntity.heldBox
                if (!simulate)
                    this.setStackInSlot(slot, ItemStack.EMPTY)
                return box
            }
            1 -> {
                val chargePerPearl = ServerConfig.get().wormholeChargePerPearl.get()
                if (chargePerPearl != 0) {
                    val charge = blockEntity.charge
                    val pearls = charge / chargePerPearl
                    // With charge 550 at 100 per pearl and amount 64, this gives 5 pearls and
                    // leaves charge at 50.
                    val extract = ItemStack(Items.ENDER_PEARL, min(pearls, amount))
                    if (!simulate) {
                        blockEntity.setCharge(blockEntity.charge - extract.count * chargePerPearl)
                        blockEntity.notifyUpdate()
                    }
                    return extract
                }
                return ItemStack.EMPTY
            }
            else -> {
                return ItemStack.EMPTY
            }
        }
    }

    override fun getSlotLimit(slot: Int): Int {
        when (slot) {
            0 -> return 1
            1 -> return 64
            else -> return 0
        }
    }

    /**
     * insertItem relies on this for slot 0, so only Create packages can be sent.
     */
    override fun isItemValid(slot: Int, stack: ItemStack): Boolean {
        when (slot) {
            0 -> return PackageItem.isPackage(stack)
            1 -> return stack.`is`(Items.ENDER_PEARL)
            else -> return false
        }
    }
}
