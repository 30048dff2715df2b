/*
 * Defines the radio block. It copies the block properties of Create's redstone link and, on
 * placement, faces the clicked side. Its outline is the redstone bridge shape for that facing, and
 * it adds a POWERED flag that starts false. Through IBE it names RedstoneRadioBlockEntity and its
 * registered type, and that block entity's tick is what changes POWERED afterwards.
 */
package com.dorretro.createadvlogistics.common.block.redstoneRadio

import com.simibubi.create.AllBlocks
import com.simibubi.create.AllShapes
import com.simibubi.create.foundation.block.IBE
import com.simibubi.create.foundation.block.WrenchableDirectionalBlock
import com.dorretro.createadvlogistics.common.setup.Registration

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

class RedstoneRadio : WrenchableDirectionalBlock(BlockBehaviour.Properties.m_60926_(AllBlocks.REDSTONE_LINK.get() as BlockBehaviour)),
    IBE<RedstoneRadioBlockEntity> {
    /**
     * Sets the default state to unpowered, so a freshly placed radio shows no signal until its
     * block entity ticks.
     */
    init {
        m_49959_(m_49966_().m_61124_(POWERED, false))
    }

    override fun getBlockEntityClass(): Class<RedstoneRadioBlockEntity> {
        return RedstoneRadioBlockEntity::class.java
    }

    override fun getBlockEntityType(): BlockEntityType<out RedstoneRadioBlockEntity> {
        return Registration.REDSTONE_RADIO_BE.get() as BlockEntityType<out RedstoneRadioBlockEntity>
    }

    /**
     * Adds POWERED next to the properties the parent registers; the default state set in init can
     * only carry POWERED if the state definition holds it.
     */
    override fun m_7926_(builder: StateDefinition.Builder<Block, BlockState>) {
        builder.m_61104_(POWERED)
        super.m_7926_(builder)
    }

    /**
     * Placement starts from the default state, so POWERED is false, and only the facing is set,
     * taken from the clicked face.
     */
    override fun m_5573_(context: BlockPlaceContext): BlockState? {
        var state = m_49966_()
        state = state.m_61124_(f_52588_, context.m_43719_())
        return state
    }

    public override fun m_5940_(
        pState: BlockState,
        pLevel: BlockGetter,
        pPos: BlockPos,
        pContext: CollisionContext
    ): VoxelShape {
        // The outline is chosen by facing alone, so powered and unpowered states share one shape.
        return AllShapes.REDSTONE_BRIDGE.get(pState.m_61143_(f_52588_))
    }

    public override fun m_7357_(
        pState: BlockState,
        pLevel: BlockGetter,
        pPos: BlockPos,
        pType: PathComputationType
    ): Boolean {
        // Reports the block as not pathfindable for every computation type.
        return false
    }

    companion object {
        val POWERED: BooleanProperty = BlockStateProperties.f_61448_
    }
}
