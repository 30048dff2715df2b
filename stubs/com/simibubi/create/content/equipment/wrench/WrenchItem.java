// Stand-in for Create's WrenchItem: used on a wrenchable block it hands the click to the block's onWrenched.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public class WrenchItem extends Item {
    public WrenchItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockState state = context.getLevel().getBlockState(context.getClickedPos());
        // Unlike Create, sneaking still calls onWrenched here.
        if (state.getBlock() instanceof IWrenchable wrenchable)
            return wrenchable.onWrenched(state, context);
        return super.useOn(context);
    }
}
