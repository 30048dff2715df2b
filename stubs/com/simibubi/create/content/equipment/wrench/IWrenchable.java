// Stand-in for Create's IWrenchable: a block the wrench turns about the clicked face.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchable {
    default BlockState getRotatedBlockState(BlockState originalState, Direction targetedFace) {
        return targetedFace.getAxis() == Direction.Axis.Y ? originalState.rotate(Rotation.CLOCKWISE_90) : originalState;
    }

    default InteractionResult onWrenched(BlockState state, UseOnContext context) {
        BlockState rotated = getRotatedBlockState(state, context.getClickedFace());
        // Sets the turned state with no survival check or sound, unlike Create's, which passes if
        // the state cannot survive.
        if (rotated != state)
            context.getLevel().setBlock(context.getClickedPos(), rotated, 3);
        return InteractionResult.SUCCESS;
    }
}
