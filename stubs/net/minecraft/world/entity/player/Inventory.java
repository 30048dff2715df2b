// Stand-in for Minecraft's Inventory: a player's 36 slots (0-8 the hotbar) and off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public int selected;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }

    public boolean add(ItemStack stack) {
        // Unlike Minecraft, whose add also tries the off hand after the selected slot when
        // merging, this stub merges only into the 36 item slots.
        for (boolean merge : new boolean[] {true, false}) {
            for (int i = merge ? -1 : 0; i < items.size() && !stack.isEmpty(); i++) {
                int slot = i < 0 ? selected : i;
                ItemStack in = items.get(slot);
                if (merge ? ItemStack.isSameItemSameComponents(in, stack) : in.isEmpty()) {
                    ItemStack part = stack.split(Math.max(0, stack.getMaxStackSize() - (merge ? in.getCount() : 0)));
                    if (merge)
                        in.grow(part.getCount());
                    else
                        items.set(slot, part);
                }
            }
        }
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack))
            player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack));
    }
}
