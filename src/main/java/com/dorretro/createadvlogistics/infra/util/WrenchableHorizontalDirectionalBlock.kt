/*
 * A horizontal block that Create's wrench can turn about the vertical axis. Placement points it
 * the way the player looks, or the opposite way when sneaking. Structure rotation and mirroring
 * both remap the one FACING property.
 */
package com.dorretro.createadvlogistics.infra.util

import com.mojang.serialization.MapCodec
import com.simibubi.create.content.equipment.wrench.IWrenchable
import net.minecraft.core.Direction
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.HorizontalDirectionalBlock
import net.minecraft.world.level.block.Mirror
import net.minecraft.world.level.block.Rotation
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition

open class WrenchableHorizontalDirectionalBlock(properties: BlockBehaviour.Properties) : HorizontalDirectionalBlock(properties), IWrenchable {
    override fun getRotatedBlockState(
        originalState: BlockState,
        targetedFace: Direction
    ): BlockState? {
        val facing = originalState.getValue(FACING)
        // Clicking a face on the block's own axis, such as the north or south face of a
        // north-facing block, leaves it unchanged.
        if (facing.axis == targetedFace.axis) return originalState
        // Turning about Y maps NORTH to EAST. Turning about the other horizontal axis always
        // yields UP or DOWN, so in effect only the top or bottom face turns the block.
        val newFacing = facing.getClockWise(targetedFace.axis)
        // A horizontal block cannot face up or down, so such a rotation is ignored
        if (newFacing == Direction.UP || newFacing == Direction.DOWN) return originalState
        return originalState.setValue(FACING, newFacing)
    }

    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {
        builder.add(FACING)
        super.createBlockStateDefinition(builder)
    }

    override fun codec(): MapCodec<out HorizontalDirectionalBlock> {
        return CODEC
    }

    override fun getStateForPlacement(context: BlockPlaceContext): BlockState? {
        val state = defaultBlockState();
        val player: Player? = context.player

        // A player looking north places it facing NORTH, or SOUTH while sneaking. Without a
        // player, the context's direction is used as is.
        val facing: Direction = if (player != null) {
            if (player.isShiftKeyDown) {
                context.getHorizontalDirection().opposite
            } else {
                context.getHorizontalDirection()
            }
        } else {
            context.getHorizontalDirection()
        }
        return state.setValue(FACING, facing);
    }

    /**
     * CLOCKWISE_90 maps NORTH to EAST.
     */
    override fun rotate(state: BlockState, rot: Rotation): BlockState {
        return state.setValue(
            FACING,
            rot.rotate(
                state.getValue(
                    FACING
                )
            )
        );
    }

    override fun mirror(state: BlockState, mirrorIn: Mirror): BlockState {
        // The mirror becomes a rotation of the current facing: a mirror that swaps EAST and WEST
        // turns an east-facing block 180° to WEST and leaves NORTH unchanged.
        return state.rotate(mirrorIn.getRotation(state.getValue(FACING)));
    }

    companion object {
        /**
         * Only the block properties are encoded, so decoding always builds this base class.
         */
        val CODEC: MapCodec<WrenchableHorizontalDirectionalBlock> =
            simpleCodec { properties: BlockBehaviour.Properties ->
                WrenchableHorizontalDirectionalBlock(
                    properties
                )
            }
    }

}
