// Stand-in for Create's PackageItem: a package keeps its items and address as data components.
package com.simibubi.create.content.logistics.box;

import com.simibubi.create.*;
import com.simibubi.create.foundation.item.ItemHelper;
import java.util.List;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemContainerContents;
import net.neoforged.neoforge.items.ItemStackHandler;

public class PackageItem extends Item {
    public PackageItem(Properties properties) { super(properties.stacksTo(1)); }

    public static boolean isPackage(ItemStack stack) { return stack != null && stack.getItem() instanceof PackageItem; }

    public static ItemStackHandler getContents(ItemStack box) {
        ItemStackHandler contents = new ItemStackHandler(9);
        ItemHelper.fillItemStackHandler(box.getOrDefault(AllDataComponents.PACKAGE_CONTENTS, ItemContainerContents.EMPTY), contents);
        return contents;
    }

    public static ItemStack containing(List<ItemStack> items) {
        // Always a cardboard box here; Create picks a random package style.
        ItemStack box = new ItemStack(AllItems.CARDBOARD_PACKAGE.get());
        box.set(AllDataComponents.PACKAGE_CONTENTS, ItemContainerContents.fromItems(items.stream().map(ItemStack::copy).toList()));
        return box;
    }

    public static String getAddress(ItemStack box) { return box.getOrDefault(AllDataComponents.PACKAGE_ADDRESS, ""); }

    public static void addAddress(ItemStack box, String address) {
        box.set(AllDataComponents.PACKAGE_ADDRESS, address);
    }
}
