/*
 * Joins Create's redstone link network as an IRedstoneLinkable whose outgoing strength comes from
 * a supplier instead of world redstone, and hands received strength to a consumer. Membership is
 * keyed by the pair of frequencies: initialize adds the link, unload removes it, and setFrequency
 * removes it and adds it back when a slot really changes. read compares the saved position with
 * the current one to set newPosition, which decides whether received strength is passed on. After
 * joining or after a transmit change, the link pulls the network's strongest signal for itself.
 */
package com.dorretro.createadvlogistics.content.redstoneRadio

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
import net.minecraft.core.HolderLookup
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

/** Same as LinkBehaviour but doesn't require physical signal input to transmit a signal  */
class SoftwareLinkBehaviour(
    be: SmartBlockEntity,
    private val txCallback: IntSupplier,
    private val rxCallback: IntConsumer
) : BlockEntityBehaviour(be), IRedstoneLinkable {
    /**
     * Both slots stay EMPTY until a tune call or saved data fills them.
     */
    private var frequencyFirst: RedstoneLinkNetworkHandler.Frequency =
        RedstoneLinkNetworkHandler.Frequency.EMPTY
    private var frequencyLast: RedstoneLinkNetworkHandler.Frequency =
        RedstoneLinkNetworkHandler.Frequency.EMPTY
    /**
     * Set again by read, which makes it false when the saved position equals the current one;
     * while false, setReceivedStrength drops every update.
     */
    var newPosition: Boolean = true
    private val handler: RedstoneLinkNetworkHandler = Create.REDSTONE_LINK_NETWORK_HANDLER

    override fun getType(): BehaviourType<*> {
        return TYPE
    }

    override fun isListening(): Boolean {
        // Always listening, so the link receives as well as transmits.
        return true
    }

    override fun getTransmittedStrength(): Int {
        return txCallback.getAsInt()
    }

    override fun setReceivedStrength(power: Int) {
        if (!newPosition) return
        rxCallback.accept(power)
    }

    fun notifySignalChange() {
        // The network update reaches other members first, and then this link reads the result for
        // itself.
        handler.updateNetworkOf(this.getWorld(), this)
        receiveNetworkStrength()
    }

    /** The network hands an update's strength only to the other members, so this link takes it itself. */
    private fun receiveNetworkStrength() =
        setReceivedStrength(handler.getNetworkOf(getWorld(), this).maxOfOrNull { it.transmittedStrength } ?: 0)

    override fun initialize() {
        super.initialize()
        // Network membership is kept on the server only.
        if (this.getWorld().isClientSide) return

        handler.addToNetwork(this.getWorld(), this)
        // The flag is raised after joining so the strength pulled next is accepted; for members
        // sending 3 and 9 the link receives 9, and a network with no members gives 0.
        newPosition = true
        receiveNetworkStrength()
    }

    override fun getNetworkKey(): Couple<RedstoneLinkNetworkHandler.Frequency> {
        // Changing either slot changes the key and so the network the link belongs to.
        return Couple.create(frequencyFirst, frequencyLast)
    }

    override fun unload() {
        super.unload()
        if (this.getWorld().isClientSide) return

        // Leaving on unload stops the network from keeping a link whose block entity is gone.
        handler.removeFromNetwork(this.getWorld(), this)
    }

    override fun isSafeNBT(): Boolean {
        return true
    }

    override fun write(nbt: CompoundTag, provider: HolderLookup.Provider, clientPacket: Boolean) {
        super.write(nbt, provider, clientPacket)
        nbt.put("FrequencyFirst", frequencyFirst.getStack().saveOptional(provider))
        nbt.put("FrequencyLast", frequencyLast.getStack().saveOptional(provider))
        // The position is stored as a long so read can tell whether the block entity now sits
        // somewhere else.
        nbt.putLong("LastKnownPosition", blockEntity.getBlockPos().asLong())
    }

    override fun read(nbt: CompoundTag, provider: HolderLookup.Provider, clientPacket: Boolean) {
        val currentPosition = blockEntity.getBlockPos().asLong()
        val savedPosition = nbt.getLong("LastKnownPosition")
        // This is computed before super.read; a block entity loaded at its saved spot gets false,
        // and one at a different spot gets true.
        newPosition = currentPosition != savedPosition
        super.read(nbt, provider, clientPacket)

        frequencyFirst = RedstoneLinkNetworkHandler.Frequency.of(
            ItemStack.parseOptional(
                provider,
                nbt.getCompound("FrequencyFirst")
            )
        )
        frequencyLast = RedstoneLinkNetworkHandler.Frequency.of(
            ItemStack.parseOptional(
                provider,
                nbt.getCompound("FrequencyLast")
            )
        )
    }

    fun setFrequency(first: Boolean, inStack: ItemStack) {
        // The copy leaves the caller's stack untouched, and a count of 1 keeps the stack count out
        // of the comparison.
        val newStack = inStack.copy()
        newStack.setCount(1)
        val toCompare = if (first) frequencyFirst.getStack() else frequencyLast.getStack()
        val changed = !ItemStack.isSameItemSameComponents(newStack, toCompare)

        // Removal must happen while the old key is still set, because the network is found by key.
        if (changed) handler.removeFromNetwork(this.getWorld(), this)

        // Air clears the chosen slot to EMPTY, and any other item becomes that slot's frequency;
        // the first flag picks the slot.
        if (first && newStack.getItem() === Items.AIR) {
            frequencyFirst = RedstoneLinkNetworkHandler.Frequency.EMPTY
        } else if (newStack.getItem() === Items.AIR) {
            frequencyLast = RedstoneLinkNetworkHandler.Frequency.EMPTY
        } else if (first) {
            frequencyFirst = RedstoneLinkNetworkHandler.Frequency.of(newStack)
        } else {
            frequencyLast = RedstoneLinkNetworkHandler.Frequency.of(newStack)
        }

        // When the item and its components match what is already set, the network and the clients
        // are left alone.
        if (!changed) return

        // Sends the new frequencies to clients.
        blockEntity.sendData()

        // The link joins again under the new key, then takes that network's strength.
        handler.addToNetwork(this.getWorld(), this)
        receiveNetworkStrength()
    }

    override fun isAlive(): Boolean {
        val level = this.getWorld()
        val pos = this.getPos()

        // The link counts as alive only while its chunk is loaded, the block entity is not
        // removed, the position is loaded and the block entity found there is still this one.
        if (blockEntity.isChunkUnloaded()) return false
        if (blockEntity.isRemoved()) return false
        if (!level.isLoaded(pos)) return false
        return level.getBlockEntity(pos) === this.blockEntity
    }

    companion object {
        val TYPE: BehaviourType<SoftwareLinkBehaviour> = BehaviourType<SoftwareLinkBehaviour>()
    }

    override fun getLocation(): BlockPos {
        return this.getPos()
    }
}
