// Stand-in for Create's AllItems: the Create items the mod names (and the package item), registered under create: ids.
package com.simibubi.create;

import com.simibubi.create.content.equipment.wrench.WrenchItem;
import com.simibubi.create.content.logistics.box.PackageItem;
import com.simibubi.create.content.logistics.filter.FilterItem;
import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public class AllItems {
    public static final ItemEntry<WrenchItem> WRENCH = item("wrench", WrenchItem::new);
    public static final ItemEntry<Item> PRECISION_MECHANISM = item("precision_mechanism", Item::new);
    public static final ItemEntry<Item> TRANSMITTER = item("transmitter", Item::new);
    public static final ItemEntry<Item> ELECTRON_TUBE = item("electron_tube", Item::new);
    public static final ItemEntry<Item> BRASS_INGOT = item("brass_ingot", Item::new);
    public static final ItemEntry<FilterItem> FILTER = item("filter", FilterItem::new);
    public static final ItemEntry<PackageItem> CARDBOARD_PACKAGE = item("cardboard_package_12x12", PackageItem::new);

    private static <T extends Item> ItemEntry<T> item(String id, Function<Item.Properties, T> factory) {
        // Every item gets default properties here, so the wrench stacks to 64, unlike Create's,
        // which stacks to 1.
        return new ItemEntry<>(Registry.register(BuiltInRegistries.ITEM, Create.asResource(id), factory.apply(new Item.Properties())));
    }

    public static class ItemEntry<T extends Item> implements ItemLike {
        private final T item;

        ItemEntry(T item) { this.item = item; }

        public T get() { return item; }

        public boolean isIn(ItemStack stack) { return stack.is(item); }

        @Override
        public Item asItem() { return item; }
    }
}
