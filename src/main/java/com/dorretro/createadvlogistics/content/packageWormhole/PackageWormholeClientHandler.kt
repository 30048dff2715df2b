/*
 * Each time tick runs on the client, it outlines the block that the local player's main-hand
 * wormhole item is tuned to. It reads the "Target" packed position and "TargetDim" id that
 * PackageWormholeItem.useOn writes into the stack's block-entity data. It draws nothing unless
 * that target is in the player's current dimension, loaded, holds a block entity with a non-empty
 * shape, and lies within 64 blocks. Each box of the shape gets its own short-lived outline.
 */
package com.dorretro.createadvlogistics.content.packageWormhole

import net.createmod.catnip.animation.AnimationTickHolder
import net.createmod.catnip.outliner.Outliner
import net.minecraft.client.Minecraft
import net.minecraft.core.BlockPos
import net.minecraft.core.component.DataComponents
import net.minecraft.resources.ResourceLocation
import org.apache.commons.lang3.tuple.Pair

object PackageWormholeClientHandler {
    fun tick() {
        val mc = Minecraft.getInstance()
        val player = mc.player ?: return
        val held = player.mainHandItem
        if (held.item !is PackageWormholeItem || !PackageWormholeItem.isTuned(held)) return
        if (!held.has(DataComponents.BLOCK_ENTITY_DATA))
            return
        val tag = held[DataComponents.BLOCK_ENTITY_DATA]!!.copyTag()
        if (!tag.contains("Target"))
            return
        val pos = BlockPos.of(tag.getLong("Target"))
        // An unparsable id gives null, which never equals the current dimension, so the next check
        // returns.
        val dim = ResourceLocation.read(tag.getString("TargetDim")).result().orElse(null)
        val level = mc.level ?: return
        if (dim != level.dimension().location()) return
        if (!level.isLoaded(pos)) return
        val blockEntity = level.getBlockEntity(pos) ?: return
        val state = blockEntity.blockState
        val shape = state.getShape(player.level(), blockEntity.blockPos)
        if (shape.isEmpty) return
        if (!player.blockPosition()
                .closerThan(blockEntity.blockPos, 64.0)
        ) return
        val size: Int = shape.toAabbs().size
        for (i in 0..<size) {
            val aabb = shape.toAabbs()[i]
            // The key pairs the block entity with the box index so each box keeps its own outline
            // entry; the trailing 2 is a short lifetime, so outlines disappear soon after calls
            // stop.
            Outliner.getInstance().showAABB(
                Pair.of<Any, Any>(blockEntity, i),
                aabb.inflate(-0.0078125).move(blockEntity.blockPos), 2
            )
                .lineWidth(0.03125f)
                .disableLineNormals()
                .colored(if (AnimationTickHolder.getTicks() % 16 < 8) 0x708DAD else 0x90ADCD)
        }
    }
}
