/*
 * Holds the splitter's state and runs the split: splitBox groups a package's contents by item id
 * into new packages, queues them and starts a 20-tick animation. Each tick counts the animation
 * down. Once the counter reaches zero, the server moves the front of the queue into heldBox
 * whenever that slot is empty, so results leave one at a time through player clicks or the item
 * handler. During the animation the original box is kept only for rendering, since its contents
 * already sit in the queue. The queue is saved to disk but left out of client sync packets.
 */
package com.dorretro.createadvlogistics.content.packageSplitter

import com.simibubi.create.AllSoundEvents
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation
import com.simibubi.create.content.logistics.box.PackageItem
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour
import com.simibubi.create.foundation.item.ItemHelper
import com.dorretro.createadvlogistics.infra.setup.Registration
import net.createmod.catnip.codecs.CatnipCodecUtils
import net.createmod.catnip.nbt.NBTHelper
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.core.HolderLookup
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.Tag
import net.minecraft.resources.ResourceLocation
import net.minecraft.util.Mth
import net.minecraft.world.Clearable
import net.minecraft.world.Containers
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.HorizontalDirectionalBlock
import net.minecraft.world.level.block.state.BlockState
import net.neoforged.neoforge.capabilities.Capabilities
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent

class PackageSplitterBlockEntity(pos: BlockPos, state: BlockState) :
    SmartBlockEntity(Registration.PACKAGE_SPLITTER_BE.get(), pos, state),
    IHaveGoggleInformation,
    Clearable {

    /**
     * The single finished package that can be taken out; it stays empty until the next one arrives
     * from the queue.
     */
    var heldBox: ItemStack = ItemStack.EMPTY

    /**
     * The box last split, shown by getRenderedBox while the animation runs and cleared when the
     * counter reaches zero; destroy does not drop it.
     */
    var previouslyUnwrapped: ItemStack = ItemStack.EMPTY
    /**
     * Packages produced by splitBox that are waiting to enter heldBox, oldest first.
     */
    var queuedExitingPackages: ArrayDeque<ItemStack> = ArrayDeque()
    /**
     * Counts down from CYCLE to zero; any value above zero blocks splitting, clicks and
     * extraction.
     */
    var animationTicks = 0
    /**
     * Set to the clicked face or the handler side on each split; it starts as the block's facing.
     */
    var animationDirection: Direction = blockState.getValue(HorizontalDirectionalBlock.FACING)

    /**
     * Maps the counter to a 0..1 tray offset that rises and falls between ticks 20 and 5, then
     * stays 0 for the last five. Value runs from 1 at tick 20 to 0 at tick 5, and beta from 1 to
     * -1. The result (1 - beta²)² peaks at 1 when value is 0.5 (tick 12.5); at tick 10, value is
     * 1/3 and beta is -1/3, giving (8/9)², about 0.79.
     */
    fun getTrayOffset(partialTicks: Float): Float {
        val value = (animationTicks - 5 - partialTicks) / 15

        val beta = Mth.clamp(2 * value - 1, -1f, 1f)
        return (1 - beta * beta).let { it * it }
    }

    override fun clearContent() {
        heldBox = ItemStack.EMPTY
        queuedExitingPackages.clear()
    }

    override fun addBehaviours(behaviours: MutableList<BlockEntityBehaviour>) { }

    override fun tick(){
        super.tick()

        // At rest, the render box is cleared, and on the server only one queued package per tick
        // is pulled into an empty heldBox.
        if (animationTicks == 0) {
            previouslyUnwrapped = ItemStack.EMPTY

            if (!level!!.isClientSide && !queuedExitingPackages.isEmpty() && heldBox.isEmpty) {
                heldBox = queuedExitingPackages.removeFirst().copy()
                notifyUpdate()
            }

            return
        }

        // The client plays the sound when the counter reads 19, one tick into the cycle.
        if (level!!.isClientSide && animationTicks == 19)
            AllSoundEvents.PACKAGER.playAt(level, worldPosition, 1F, 1F, true)

        animationTicks--

        if (animationTicks == 0 && !level!!.isClientSide)
            setChanged()
    }

    /**
     * Keys match write, and previouslyUnwrapped is stored under InsertedBox. Client packets stop
     * after the four synced fields, so the queue is restored only from full saves, and a queued
     * entry that fails to decode throws.
     */
    override fun read(compound: CompoundTag, registries: HolderLookup.Provider, clientPacket: Boolean) {
        super.read(compound, registries, clientPacket)
        animationTicks = compound.getInt("AnimationTicks")
        animationDirection = Direction.from3DDataValue(compound.getInt("AnimationDirection"))
        heldBox = ItemStack.parseOptional(registries, compound.getCompound("HeldBox"))
        previouslyUnwrapped = ItemStack.parseOptional(registries, compound.getCompound("InsertedBox"))

        if (clientPacket) return

        val list = NBTHelper.readCompoundList(
            compound.getList("QueuedExitingPackages", Tag.TAG_COMPOUND.toInt()),
            { c -> CatnipCodecUtils.decode(ItemStack.CODEC, registries, c).orElseThrow() }
        )

        queuedExitingPackages = ArrayDeque(list)
    }

    override fun write(compound: CompoundTag, registries: HolderLookup.Provider, clientPacket: Boolean) {
        super.write(compound, registries, clientPacket)
        compound.putInt("AnimationTicks", animationTicks)
        compound.putInt("AnimationDirection", animationDirection.get3DDataValue())
        compound.put("HeldBox", heldBox.saveOptional(registries))
        compound.put("InsertedBox", previouslyUnwrapped.saveOptional(registries))

        if (clientPacket) return

        compound.put(
            "QueuedExitingPackages",
            NBTHelper.writeCompoundList(queuedExitingPackages) { stack: ItemStack ->
                val encode = CatnipCodecUtils.encode(ItemStack.CODEC, registries, stack)
                // A failed or non-compound encode is written as an empty tag instead of aborting
                // the save.
                val result = encode.orElse(CompoundTag())
                if (result is CompoundTag) result else CompoundTag()
            })
    }

    /**
     * Returns false only while animating, so a simulate call reports whether the real call will
     * start. Stacks are grouped by item registry id: for contents of 64 iron, 32 iron and 10 gold,
     * the queue gets two packages, one holding both iron stacks and one holding the gold. Each new
     * package carries the original address if it has one.
     */
    fun splitBox(box: ItemStack, simulate: Boolean, direction: Direction): Boolean{
        if (animationTicks > 0) return false
        val contents = PackageItem.getContents(box)
        val items = ItemHelper.getNonEmptyStacks(contents)
        val amount = items.size

        // An empty package returns true without queuing anything or starting the animation, so
        // callers still take it from their stack.
        if (amount == 0) return true
        if (!simulate) {
            // one new package per item type found in the box
            val splits = mutableMapOf<ResourceLocation, MutableList<ItemStack>>()
            for(stack in items) {
                val key = stack.itemHolder.key!!.location()
                splits.getOrPut(key) { mutableListOf() }.add(stack)
            }

            for(split in splits.values) {
                val newBox = PackageItem.containing(split)

                val address = PackageItem.getAddress(box)
                if (address.length > 0)
                    PackageItem.addAddress(newBox, address)

                queuedExitingPackages.add(newBox)
            }

            // Kept for rendering only; both callers pass a copy here.
            previouslyUnwrapped = box
            animationTicks = CYCLE
            animationDirection = direction
            // Syncs the counter, direction and render box to clients so they can animate.
            notifyUpdate()
        }

        return true
    }

    override fun destroy() {
        super.destroy()
        // Drops every queued package and the held one at the minimum corner of the block position.
        for(stack in queuedExitingPackages + heldBox) {
            Containers.dropItemStack(level!!, worldPosition.x.toDouble(), worldPosition.y.toDouble(), worldPosition.z.toDouble(), stack)
        }
    }

    /**
     * Shows the box being split during the animation, and the held result afterwards.
     */
    fun getRenderedBox(): ItemStack {
        return if (animationTicks > 0) {
            previouslyUnwrapped
        } else {
            heldBox
        }
    }

    companion object {
        const val CYCLE: Int = 20

        /**
         * Gives every side its own one-slot handler, created per query and bound to that side,
         * which becomes the animation direction of splits inserted through it.
         */
        fun registerCapabilities(event: RegisterCapabilitiesEvent) {
            event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                Registration.PACKAGE_SPLITTER_BE.get()
            ) { be, dir ->
                PackageSplitterItemHandler(be!!, dir!!)
            }
        }
    }
}
