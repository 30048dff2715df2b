/*
 * Holds the radio's two signal levels. txSignal is what it sends onto Create's redstone link
 * network through a SoftwareLinkBehaviour, and rxSignal is what the behaviour writes back when the
 * network delivers a strength. The behaviour reads txSignal through a supplier and writes rxSignal
 * through a consumer, so both numbers live here. On the server each tick sets POWERED when either
 * level is above zero, and both levels are saved under the Receive and Transmit tags.
 */
package com.dorretro.createadvlogistics.common.block.redstoneRadio

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour
import com.dorretro.createadvlogistics.common.setup.Registration

import java.util.function.IntConsumer
import java.util.function.IntSupplier

import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState

class RedstoneRadioBlockEntity(pos: BlockPos, state: BlockState) :
    SmartBlockEntity(Registration.REDSTONE_RADIO_BE.get() as BlockEntityType<*>, pos, state) {
    /**
     * Stays null until addBehaviours runs, which is why tune and transmit use safe calls and do
     * nothing before then.
     */
    private var link: SoftwareLinkBehaviour? = null
    var rxSignal = 0
        private set
    var txSignal = 0
    /**
     * The behaviour is created here rather than in the constructor because the block entity
     * collects its behaviours through this call.
     */
    override fun addBehaviours(behaviours: MutableList<BlockEntityBehaviour>) {
        createLink()
        behaviours.add(link!!)
    }

    /**
     * The first stack sets the first half of the frequency pair and the second the other half; a
     * link listens only to members with the same pair.
     */
    fun tune(first: ItemStack, second: ItemStack) {
        link?.setFrequency(true, first)
        link?.setFrequency(false, second)
    }

    override fun tick() {
        super.tick()
        val level = f_58857_ ?: return
        // The block state is changed only on the server.
        if (level.f_46443_) return

        val isPowered = txSignal > 0 || rxSignal > 0
        val blockState = m_58900_()
        // Writes the block only when the flag disagrees; since it disagrees, cycling the property
        // lands on isPowered. For example, tx 0 and rx 7 turn an unpowered state into a powered
        // one.
        if (isPowered != (blockState.m_61143_(RedstoneRadio.POWERED))) {
            level.m_46597_(f_58858_, blockState.m_61122_(RedstoneRadio.POWERED))
        }
    }

    private fun createLink() {
        link = SoftwareLinkBehaviour(this, IntSupplier { txSignal }, IntConsumer { strength -> rxSignal = strength })
    }

    /**
     * The value is stored first because the network pulls it back through the link's supplier
     * during the update.
     */
    fun transmit(strength: Int) {
        txSignal = strength
        link?.notifySignalChange()
    }

    override fun write(compound: CompoundTag, clientPacket: Boolean) {
        compound.m_128405_("Receive", rxSignal)
        compound.m_128405_("Transmit", txSignal)
        super.write(compound, clientPacket)
    }

    override fun read(compound: CompoundTag, clientPacket: Boolean) {
        super.read(compound, clientPacket)
        rxSignal = compound.m_128451_("Receive")
        // On the server, the stored transmit value is only restored if the block has not moved
        val level = f_58857_
        if (level != null && !level.f_46443_) {
            // A missing link is handled like a moved block, and txSignal keeps its current value.
            // newPosition reflects this tag only because super.read has already passed the tag to
            // the behaviour.
            if (link == null || link!!.newPosition) return
        }
        txSignal = compound.m_128451_("Transmit")
    }
}
