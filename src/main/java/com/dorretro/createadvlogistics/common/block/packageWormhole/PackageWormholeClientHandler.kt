/*
 * Each client tick, when the local player's main-hand item is a tuned wormhole item whose stored
 * Target lies in the current dimension, is loaded, holds a block entity and is near the player,
 * the shape boxes of the block there are drawn as outlines. Any failed check returns early, so
 * nothing is drawn that tick.
 */
package com.dorretro.createadvlogistics.common.block.packageWormhole

import net.createmod.catnip.animation.AnimationTickHolder
import net.createmod.catnip.outliner.Outliner
import net.minecraft.client.Minecraft
import net.minecraft.core.BlockPos
import net.minecraft.resources.ResourceLocation
import org.apache.commons.lang3.tuple.Pair

object PackageWormholeClientHandler {

    fun tick() {
        val player = Minecraft.m_91087_().f_91074_ ?: return
        val held = player.m_21205_()

        if (held.m_41720_() !is PackageWormholeItem || !PackageWormholeItem.isTuned(held))
            return
        if (held.m_41783_() == null)
            return

        val beTag = held.m_41783_()!!.m_128469_("BlockEntityTag")
        if (!beTag.m_128441_("Target"))
            return

        val target = BlockPos.m_122022_(beTag.m_128454_("Target"))
        val targetDim = ResourceLocation(beTag.m_128461_("TargetDim"))

        val world = Minecraft.m_91087_().f_91073_ ?: return
        if (targetDim != world.m_46472_().m_135782_())
            return

        if (!world.m_46749_(target))
            return

        val blockEntity = world.m_7702_(target) ?: return

        val outlines = blockEntity.m_58900_().m_60808_(player.m_9236_(), blockEntity.m_58899_())
        if (outlines.m_83281_())
            return
        if (!player.m_20183_().m_123314_(blockEntity.m_58899_(), 64.0))
            return

        for (i in outlines.m_83299_().indices) {
            val aabb = outlines.m_83299_()[i]
            // Keying each outline by block entity and box index keeps one outline per box;
            // shrinking by 1/128 keeps lines just inside the faces, and the colour swaps every 8
            // ticks.
            Outliner.getInstance().showAABB(Pair.of(blockEntity, i), aabb.m_82400_(-1 / 128.0).m_82338_(blockEntity.m_58899_()), 2).lineWidth(1 / 32f).disableLineNormals()
                .colored(if (AnimationTickHolder.getTicks() % 16 < 8) 0x708DAD else 0x90ADCD)
        }
    }

}
