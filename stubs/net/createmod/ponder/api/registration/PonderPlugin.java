// Stand-in for Ponder's PonderPlugin: a mod's Ponder scenes, tags and texts.
package net.createmod.ponder.api.registration;

import net.createmod.ponder.api.level.PonderLevel;
import net.minecraft.resources.ResourceLocation;

public interface PonderPlugin {
    String getModId();

    default void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {}

    default void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {}

    default void registerSharedText(SharedTextRegistrationHelper helper) {}

    default void onPonderLevelRestore(PonderLevel ponderLevel) {}

    default void indexExclusions(IndexExclusionHelper helper) {}
}
