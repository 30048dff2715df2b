/*
 * Joins a block entity to Create's redstone link network as a listening member whose key is a pair
 * of item frequencies. The strength it transmits is pulled from a supplier on each query, and
 * received strengths are pushed into a consumer, so the owner keeps the actual values. It adds
 * itself to the handler when initialized on the server and removes itself on unload. Changing a
 * frequency removes, retunes, syncs and re-adds it, and a saved position tag lets it tell whether
 * it was reloaded at the position it was written from.
 */
package com.dorretro.createadvlogistics.common.block.redstoneRadio

import com.simibubi.create.Create
import com.simibubi.create.content.redstone.link.IRedstoneLinkable
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour

import java.util.function.IntConsumer
import java.util.function.IntSupplier

import net.createmod.catnip.data.Couple
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

class SoftwareLinkBehaviour(
    be: SmartBlockEntity,
    private val txCallback: IntSupplier,
    private val rxCallback: IntConsumer
) :
    BlockEntityBehaviour(be), IRedstoneLinkable {
    /**
     * Together with frequencyLast this forms the network key; both start as EMPTY until tuned or
     * read from the tag.
     */
    private var frequencyFirst: RedstoneLinkNetworkHandler.Frequency =
        RedstoneLinkNetworkHandler.Frequency.EMPTY
    private var frequencyLast: RedstoneLinkNetworkHandler.Frequency =
        RedstoneLinkNetworkHandler.Frequency.EMPTY
    /**
     * read sets this to false when the stored position matches the current one, and initialize
     * sets it back to true. While it is false, received strengths are dropped.
     */
    var newPosition = true
    private val handler: RedstoneLinkNetworkHandler =
        Create.REDSTONE_LINK_NETWORK_HANDLER

    override fun getType(): BehaviourType<*> {
        return TYPE
    }

    /**
     * Always listening, so the network delivers strengths to setReceivedStrength as well as
     * reading this member's transmitted strength.
     */
    override fun isListening(): Boolean {
        return true
    }

    override fun getTransmittedStrength(): Int {
        // Read fresh on every query, so the owner's latest txSignal is what the network sees.
        return txCallback.asInt
    }

    override fun setReceivedStrength(power: Int) {
        if (!newPosition) return
        rxCallback.accept(power)
    }

    fun notifySignalChange() {
        // Asks the handler to recompute the network under this member's key; the new strength
        // reaches it through getTransmittedStrength.
        handler.updateNetworkOf(world, this)
    }

    override fun initialize() {
        super.initialize()
        // Network membership is kept only on the server; a client instance returns before joining.
        if (world!!.f_46443_) return
        handler.addToNetwork(world, this)
        newPosition = true
    }

    override fun getNetworkKey(): Couple<RedstoneLinkNetworkHandler.Frequency> {
        // Key order matters: first then last, matching the halves that setFrequency writes.
        return Couple.create(frequencyFirst, frequencyLast)
    }

    override fun unload() {
        super.unload()
        if (world!!.f_46443_) return
        handler.removeFromNetwork(world, this)
    }

    override fun isAlive(): Boolean {
        val level = world
        val pos = pos
        // Counts as dead once its chunk is unloaded, its block entity is removed, its position is
        // not loaded, or a different block entity occupies that position.
        return if (blockEntity!!.isChunkUnloaded) false else (!blockEntity!!.m_58901_()
                ) && level!!.m_46749_(pos) && level.m_7702_(pos) === blockEntity
    }

    override fun getLocation(): BlockPos {
        return pos
    }

    override fun isSafeNBT(): Boolean {
        return true
    }

    override fun write(nbt: CompoundTag, clientPacket: Boolean) {
        super.write(nbt, clientPacket)
        nbt.m_128365_("FrequencyFirst", frequencyFirst.stack.m_41739_(CompoundTag()))
        nbt.m_128365_("FrequencyLast", frequencyLast.stack.m_41739_(CompoundTag()))
        // The position is saved as a packed long so read can compare it with the position at load
        // time.
        nbt.m_128356_("LastKnownPosition", blockEntity!!.m_58899_().m_121878_())
    }

    override fun read(nbt: CompoundTag, clientPacket: Boolean) {
        // Computed before super.read so newPosition is settled from this tag before anything else
        // is read.
        val positionInTag = blockEntity!!.m_58899_().m_121878_()
        val positionKey = nbt.m_128454_("LastKnownPosition")
        // Equal packed positions mean the tag was written at this spot, so newPosition becomes
        // false; any other stored value, including a missing tag read as 0, leaves it true unless
        // the block sits where the packed position is 0.
        newPosition = positionInTag != positionKey
        super.read(nbt, clientPacket)
        frequencyFirst =
            RedstoneLinkNetworkHandler.Frequency.of(ItemStack.m_41712_(nbt.m_128469_("FrequencyFirst")))
        frequencyLast =
            RedstoneLinkNetworkHandler.Frequency.of(ItemStack.m_41712_(nbt.m_128469_("FrequencyLast")))
    }

    fun setFrequency(first: Boolean, inStack: ItemStack) {
        // Works on a copy trimmed to count 1, so tuning with a stack of 64 gives the same key as a
        // single item.
        val newStack = inStack.m_41777_()
        newStack.m_41764_(1)
        val toCompare = if (first) frequencyFirst.stack else frequencyLast.stack
        val changed = !ItemStack.m_150942_(newStack, toCompare)
        if (changed) {
            // Removal happens while the old key is still in place, before either half is
            // reassigned.
            handler.removeFromNetwork(world, this)
        }
        // Empty stacks reset the chosen half to EMPTY instead of wrapping an empty stack. For
        // example, tune with an empty first stack clears only the first half.
        if (first && newStack.m_41720_() === Items.f_41852_) {
            frequencyFirst = RedstoneLinkNetworkHandler.Frequency.EMPTY
        } else if (newStack.m_41720_() === Items.f_41852_) {
            frequencyLast = RedstoneLinkNetworkHandler.Frequency.EMPTY
        } else if (first) {
            frequencyFirst = RedstoneLinkNetworkHandler.Frequency.of(newStack)
        } else {
            frequencyLast = RedstoneLinkNetworkHandler.Frequency.of(newStack)
        }
        // An unchanged half stays registered and skips the client sync and re-add.
        if (!changed) return
        // Syncs the new frequency to clients, then re-adds the member under the new key, so the
        // network sees it on its new frequency.
        blockEntity!!.sendData()
        handler.addToNetwork(world, this)
    }

    companion object {
        val TYPE = BehaviourType<SoftwareLinkBehaviour>()
    }
}
