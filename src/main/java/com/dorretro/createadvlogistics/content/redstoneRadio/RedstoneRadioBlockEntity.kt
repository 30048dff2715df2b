/*
 * Holds two signal levels: txSignal, which a SoftwareLinkBehaviour sends to Create's wireless link
 * network, and rxSignal, which that behaviour writes back through a callback. transmit and tune
 * are the entry points for changing the outgoing level and the frequencies. On the server, tick
 * mirrors "either level above zero" into the block's POWERED state, and write and read persist
 * both levels.
 */
package com.dorretro.createadvlogistics.content.redstoneRadio

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour
import com.dorretro.createadvlogistics.infra.setup.Registration
import java.util.function.IntConsumer
import java.util.function.IntSupplier
import net.minecraft.core.BlockPos
import net.minecraft.core.HolderLookup
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.state.BlockState

class RedstoneRadioBlockEntity(pos: BlockPos, state: BlockState) :
    SmartBlockEntity(Registration.REDSTONE_RADIO_BE.get(), pos, state) {

    /**
     * Null until addBehaviours runs, which is why tune and transmit use safe calls.
     */
    private var link: SoftwareLinkBehaviour? = null
    var rxSignal: Int = 0
        private set
    /**
     * Assigning txSignal directly does not refresh the network; transmit does.
     */
    var txSignal: Int = 0


    override fun addBehaviours(behaviours: MutableList<BlockEntityBehaviour>) {
        createLink()
        behaviours.add(link!!)
    }


    fun tune(
        first: ItemStack,
        second: ItemStack
    ) {
        link?.setFrequency(true, first)
        link?.setFrequency(false, second)
    }


    override fun tick() {
        super.tick()
        if (level == null) return
        if (level!!.isClientSide) return
        // For example tx 0 and rx 7 gives powered, and both at 0 gives unpowered.
        val powered =
            txSignal > 0 || rxSignal > 0
        val blockState = getBlockState()
        // The state is only written when it differs, so ticks with no change cost no block update.
        if (powered != blockState.getValue(RedstoneRadio.POWERED)) {
            // POWERED is known to differ from the wanted value here, so cycling the boolean sets
            // it to that value.
            level!!.setBlockAndUpdate(
                worldPosition, blockState.cycle(
                    RedstoneRadio.POWERED
                )
            )
        }
    }

    private fun createLink() {
        // The supplier reads txSignal live each time the network asks, and the consumer stores
        // whatever strength the link accepts.
        link = SoftwareLinkBehaviour(this, IntSupplier { txSignal }, IntConsumer { signal -> this.rxSignal = signal })
    }

    fun transmit(strength: Int) {
        txSignal = strength
        // After the level is stored, the network is refreshed so other links see it, and this link
        // then picks up the network's strength.
        link?.notifySignalChange()
    }

    override fun write(
        compound: CompoundTag,
        registries: HolderLookup.Provider,
        clientPacket: Boolean
    ) {
        compound.putInt("Receive", rxSignal)
        compound.putInt("Transmit", txSignal)
        super.write(compound, registries, clientPacket)
    }

    override fun read(compound: CompoundTag, registries: HolderLookup.Provider, clientPacket: Boolean) {
        super.read(compound, registries, clientPacket)
        rxSignal = compound.getInt("Receive")
        // On the server, the saved transmit level is not restored when there is no link yet or the
        // link's saved position differs from its current one, so txSignal keeps its current value.
        if (level != null && !level!!.isClientSide && (link == null || link!!.newPosition)) return
        txSignal = compound.getInt("Transmit")
    }

}
