/*
 * Defines a directional block that copies the properties of Create's redstone link, carries a
 * POWERED flag and is backed by RedstoneRadioBlockEntity through IBE. Placing it points FACING at
 * the clicked face, and its outline comes from Create's redstone bridge shape for that facing. The
 * block entity's server tick later flips POWERED to follow its signals.
 */
package com.dorretro.createadvlogistics.content.redstoneRadio

import com.simibubi.create.AllBlocks
import com.simibubi.create.AllShapes
import com.simibubi.create.foundation.block.IBE
import com.simibubi.create.foundation.block.WrenchableDirectionalBlock
import com.dorretro.createadvlogistics.infra.setup.Registration
import net.minecraft.core.BlockPos
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.level.block.state.properties.BooleanProperty
import net.minecraft.world.level.pathfinder.PathComputationType
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.VoxelShape

class RedstoneRadio : WrenchableDirectionalBlock(
    BlockBehaviour.Properties.ofFullCopy(AllBlocks.REDSTONE_LINK.get())
), IBE<RedstoneRadioBlockEntity> {
    init {
        // POWERED starts false; RedstoneRadioBlockEntity.tick sets it true once the transmit or
        // receive signal is above zero.
        registerDefaultState(defaultBlockState().setValue(POWERED, false))
    }

    override fun getBlockEntityClass(): Class<RedstoneRadioBlockEntity> {
        return RedstoneRadioBlockEntity::class.java
    }

    override fun getBlockEntityType(): BlockEntityType<out RedstoneRadioBlockEntity> {
        // The type comes from Registration and must build the class returned by
        // getBlockEntityClass.
        return Registration.REDSTONE_RADIO_BE.get()
    }

    companion object {
        val POWERED: BooleanProperty = BlockStateProperties.POWERED
    }

    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {
        // POWERED has to be in the state definition before the init block calls setValue on it, or
        // Minecraft rejects the unknown property; FACING is added by the superclass call.
        builder.add(POWERED)
        super.createBlockStateDefinition(builder)
    }


    public override fun getStateForPlacement(context: BlockPlaceContext): BlockState? {
        // Placing against the top of a block gives FACING = UP, while POWERED keeps its default of
        // false.
        return defaultBlockState().setValue(FACING, context.clickedFace)
    }

    override fun getShape(
        pState: BlockState,
        pLevel: BlockGetter,
        pPos: BlockPos,
        pContext: CollisionContext
    ): VoxelShape {
        return AllShapes.REDSTONE_BRIDGE.get(pState.getValue(FACING))
    }

    override fun isPathfindable(
        state: BlockState,
        pathComputationType: PathComputationType
    ): Boolean {
        // Mobs never plan a path through this block, whatever the computation type.
        return false
    }

}
