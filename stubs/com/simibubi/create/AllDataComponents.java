// Stand-in for Create's AllDataComponents: filter and package data components, registered with codecs under create: ids.
package com.simibubi.create;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.component.ItemContainerContents;

public class AllDataComponents {
    public static final DataComponentType<ItemContainerContents> FILTER_ITEMS = register("filter_items", ItemContainerContents.CODEC);
    public static final DataComponentType<Boolean> FILTER_ITEMS_RESPECT_NBT = register("filter_items_respect_nbt", Codec.BOOL);
    public static final DataComponentType<Boolean> FILTER_ITEMS_BLACKLIST = register("filter_items_blacklist", Codec.BOOL);
    public static final DataComponentType<ItemContainerContents> PACKAGE_CONTENTS = register("package_contents", ItemContainerContents.CODEC);
    public static final DataComponentType<String> PACKAGE_ADDRESS = register("package_address", Codec.STRING);

    private static <T> DataComponentType<T> register(String id, Codec<T> codec) {
        // Only a save codec is set here; Create's components also carry a network stream codec.
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Create.asResource(id),
                DataComponentType.<T>builder().persistent(codec).build());
    }
}
