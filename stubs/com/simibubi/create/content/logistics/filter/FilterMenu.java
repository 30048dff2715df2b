// Stand-in for Create's FilterMenu: 18 ghost slots and two flags, saved into the held filter when closed.
package com.simibubi.create.content.logistics.filter;

import com.simibubi.create.AllDataComponents;
import com.simibubi.create.foundation.item.ItemHelper;
import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.neoforge.items.ItemStackHandler;

public class FilterMenu extends AbstractContainerMenu {
    public final Inventory playerInventory;
    public final ItemStack contentHolder;
    public final ItemStackHandler ghostInventory;
    public boolean respectNBT;
    public boolean blacklist;

    /**
     * No slots are added here, unlike Create's filter menu, which lays out the ghost slots and the
     * player inventory.
     */
    public FilterMenu(MenuType<?> type, int id, Inventory inv, ItemStack contentHolder) {
        super(type, id);
        this.playerInventory = inv;
        this.contentHolder = contentHolder;
        this.ghostInventory = createGhostInventory();
        this.respectNBT = contentHolder.getOrDefault(AllDataComponents.FILTER_ITEMS_RESPECT_NBT, false);
        this.blacklist = contentHolder.getOrDefault(AllDataComponents.FILTER_ITEMS_BLACKLIST, false);
    }

    protected ItemStackHandler createGhostInventory() {
        ItemStackHandler inventory = new ItemStackHandler(18);
        ItemHelper.fillItemStackHandler(contentHolder.getOrDefault(AllDataComponents.FILTER_ITEMS, ItemContainerContents.EMPTY), inventory);
        return inventory;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < ghostInventory.getSlots(); i++)
            items.add(ghostInventory.getStackInSlot(i).copy());
        contentHolder.set(AllDataComponents.FILTER_ITEMS, ItemContainerContents.fromItems(items));
        contentHolder.set(AllDataComponents.FILTER_ITEMS_RESPECT_NBT, respectNBT);
        contentHolder.set(AllDataComponents.FILTER_ITEMS_BLACKLIST, blacklist);
    }

    /**
     * Always empty in this stub, while Create copies a shift-clicked stack into a free ghost slot.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }

    @Override
    public boolean stillValid(Player player) { return playerInventory.getSelected() == contentHolder; }
}
