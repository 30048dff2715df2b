// Stand-in for Create's FilterItemStack: what a filter slot matches; a filter item's stack goes to its own wrapper.
package com.simibubi.create.content.logistics.filter;

import com.simibubi.create.AllDataComponents;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;

public class FilterItemStack {
    protected final ItemStack filterItemStack;

    protected FilterItemStack(ItemStack filter) { this.filterItemStack = filter; }

    public static FilterItemStack of(ItemStack filter) {
        if (filter.getItem() instanceof FilterItem filterItem)
            return filterItem.makeStackWrapper(filter);
        return new FilterItemStack(filter);
    }

    public boolean test(Level level, ItemStack stack) { return test(level, stack, false); }

    /**
     * An empty filter stack matches only empty stacks here, while Create's FilterItemStack lets an
     * empty filter pass everything.
     */
    public boolean test(Level level, ItemStack stack, boolean matchNBT) {
        return matchNBT ? ItemStack.isSameItemSameComponents(filterItemStack, stack) : ItemStack.isSameItem(filterItemStack, stack);
    }

    /**
     * Always false in this stub, while Create's version compares against the fluid the filter item
     * holds.
     */
    public boolean test(Level level, FluidStack stack, boolean matchNBT) { return false; }

    public static class ListFilterItemStack extends FilterItemStack {
        private final List<FilterItemStack> containedItems;
        private final boolean respectNBT;
        private final boolean blacklist;

        protected ListFilterItemStack(ItemStack filter) {
            super(filter);
            containedItems = FilterItem.storedItems(filter).stream().map(FilterItemStack::of).toList();
            respectNBT = filter.getOrDefault(AllDataComponents.FILTER_ITEMS_RESPECT_NBT, false);
            blacklist = filter.getOrDefault(AllDataComponents.FILTER_ITEMS_BLACKLIST, false);
        }

        @Override
        public boolean test(Level level, ItemStack stack, boolean matchNBT) {
            return containedItems.stream().anyMatch(f -> f.test(level, stack, respectNBT)) != blacklist;
        }
    }
}
