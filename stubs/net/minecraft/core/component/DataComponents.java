// Stand-in for Minecraft's DataComponents: the vanilla component types in use.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    public static final DataComponentType<CustomData> BLOCK_ENTITY_DATA = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
        ResourceLocation.withDefaultNamespace("block_entity_data"), DataComponentType.<CustomData>builder().persistent(CustomData.CODEC).build());
}
