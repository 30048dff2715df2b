// Stand-in for Create's PackageStyles: the default (empty) package box.
package com.simibubi.create.content.logistics.box;

import com.simibubi.create.AllItems;
import net.minecraft.world.item.ItemStack;

public class PackageStyles {
    public static ItemStack getDefaultBox() { return new ItemStack(AllItems.CARDBOARD_PACKAGE.get()); }
}
