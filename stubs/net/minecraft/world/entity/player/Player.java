// Stand-in for Minecraft's Player (concrete here): inventory and hands, open menu, and the messages it was shown.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    /**
     * Null while no menu is open, unlike Minecraft, where the player's own inventory menu is held
     * here instead of null.
     */
    public AbstractContainerMenu containerMenu;
    public final List<Component> messages = new ArrayList<>();
    private int containerCounter;

    public Player(Level level) { super(level); }

    public Inventory getInventory() { return inventory; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND)
            inventory.items.set(inventory.selected, stack);
        else
            inventory.offhand.set(0, stack);
    }

    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }

    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != null)
            closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null)
            return OptionalInt.empty();
        containerMenu = menu;
        return OptionalInt.of(menu.containerId);
    }

    public void closeContainer() {
        if (containerMenu != null)
            containerMenu.removed(this);
        containerMenu = null;
    }
}
