// Stand-in for Create's WrenchableDirectionalBlock: a DirectionalBlock with FACING that the wrench turns.
package com.simibubi.create.foundation.block;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class WrenchableDirectionalBlock extends DirectionalBlock implements IWrenchable {
    public static final MapCodec<WrenchableDirectionalBlock> CODEC = simpleCodec(WrenchableDirectionalBlock::new);

    public WrenchableDirectionalBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
        super.createBlockStateDefinition(builder);
    }

    @Override
    public BlockState getRotatedBlockState(BlockState originalState, Direction targetedFace) {
        Direction facing = originalState.getValue(FACING);
        return facing.getAxis() == targetedFace.getAxis() ? originalState : originalState.setValue(FACING, facing.getClockWise(targetedFace.getAxis()));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(FACING, context.getClickedFace());
    }

    @Override
    protected MapCodec<? extends DirectionalBlock> codec() { return CODEC; }
}
