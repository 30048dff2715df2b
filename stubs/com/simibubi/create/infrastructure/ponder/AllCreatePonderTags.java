// Stand-in for Create's AllCreatePonderTags: the Ponder tags the mod adds its blocks to.
package com.simibubi.create.infrastructure.ponder;

import net.minecraft.resources.ResourceLocation;

public final class AllCreatePonderTags {
    public static final ResourceLocation HIGH_LOGISTICS = ResourceLocation.fromNamespaceAndPath("create", "high_logistics");
}
