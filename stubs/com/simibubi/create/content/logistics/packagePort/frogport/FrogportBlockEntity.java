// Stand-in for Create's FrogportBlockEntity: an inventory and the package animation it was asked to play.
package com.simibubi.create.content.logistics.packagePort.frogport;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class FrogportBlockEntity extends BlockEntity {
    public final ItemStackHandler inventory = new ItemStackHandler(18);
    public ItemStack animatedPackage = ItemStack.EMPTY;
    public boolean currentlyDepositing;

    public FrogportBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    /**
     * Only stores both values, while Create's version also restarts the animation's progress.
     */
    public void startAnimation(ItemStack box, boolean deposit) {
        animatedPackage = box;
        currentlyDepositing = deposit;
    }
}
