// Stand-in for Create's FilterScreen: the screen over a FilterMenu (nothing is drawn).
package com.simibubi.create.content.logistics.filter;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class FilterScreen extends AbstractContainerScreen<FilterMenu> {
    public FilterScreen(FilterMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }
}
