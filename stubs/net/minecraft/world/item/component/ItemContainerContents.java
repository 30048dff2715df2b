// Stand-in for Minecraft's ItemContainerContents: an immutable list of stacks (trailing empties dropped), saved by slot.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    public static final Codec<ItemContainerContents> CODEC = Codec.of(ItemContainerContents::encode, ItemContainerContents::decode);
    private final List<ItemStack> items;

    /**
     * Accepts any number of stacks, while Minecraft's contents reject more than 256.
     */
    private ItemContainerContents(List<ItemStack> items) {
        int size = items.size();
        while (size > 0 && items.get(size - 1).isEmpty())
            size--;
        this.items = items.subList(0, size).stream().map(ItemStack::copy).toList();
    }

    public static ItemContainerContents fromItems(List<ItemStack> items) { return new ItemContainerContents(items); }

    public Stream<ItemStack> stream() { return items.stream().map(ItemStack::copy); }

    public int getSlots() { return items.size(); }

    public ItemStack getStackInSlot(int slot) { return items.get(slot).copy(); }

    private static Tag encode(ItemContainerContents contents, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < contents.items.size(); slot++) {
            if (contents.items.get(slot).isEmpty())
                continue;
            CompoundTag entry = new CompoundTag();
            entry.putInt("slot", slot);
            entry.put("item", contents.items.get(slot).save(registries));
            list.add(entry);
        }
        return list;
    }

    /**
     * Takes any slot number, while Minecraft's codec only reads slots 0 to 255.
     */
    private static ItemContainerContents decode(Tag tag, HolderLookup.Provider registries) {
        ListTag list = (ListTag) tag;
        int size = 0;
        for (int i = 0; i < list.size(); i++)
            size = Math.max(size, list.getCompound(i).getInt("slot") + 1);
        NonNullList<ItemStack> items = NonNullList.withSize(size, ItemStack.EMPTY);
        for (int i = 0; i < list.size(); i++)
            items.set(list.getCompound(i).getInt("slot"), ItemStack.CODEC.decode(list.getCompound(i).get("item"), registries));
        return new ItemContainerContents(items);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemContainerContents other && items.size() == other.items.size()
            && IntStream.range(0, items.size()).allMatch(i -> items.get(i).getCount() == other.items.get(i).getCount()
                && ItemStack.isSameItemSameComponents(items.get(i), other.items.get(i)));
    }

    @Override
    public int hashCode() {
        return items.stream().mapToInt(stack -> 31 * stack.getItem().hashCode() + stack.getCount()).sum();
    }
}
