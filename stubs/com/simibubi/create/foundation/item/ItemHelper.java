// Stand-in for Create's ItemHelper: copying between item handlers and container contents.
package com.simibubi.create.foundation.item;

import java.util.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.neoforge.items.*;

public class ItemHelper {
    public static List<ItemStack> getNonEmptyStacks(IItemHandler handler) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < handler.getSlots(); i++)
            if (!handler.getStackInSlot(i).isEmpty())
                stacks.add(handler.getStackInSlot(i));
        return stacks;
    }

    public static void fillItemStackHandler(ItemContainerContents contents, ItemStackHandler handler) {
        for (int i = 0; i < Math.min(contents.getSlots(), handler.getSlots()); i++)
            handler.setStackInSlot(i, contents.getStackInSlot(i).copy());
    }
}
