// Stand-in for Create's ChainConveyorBlockEntity: holds the packages looping on the conveyor (Ponder scenes clear them).
package com.simibubi.create.content.kinetics.chainConveyor;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class ChainConveyorBlockEntity extends BlockEntity {
    private final List<ItemStack> loopingPackages = new ArrayList<>();

    public ChainConveyorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public List<ItemStack> getLoopingPackages() { return loopingPackages; }
}
