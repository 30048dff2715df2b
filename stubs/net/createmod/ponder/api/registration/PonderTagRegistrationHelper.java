// Stand-in for Ponder's PonderTagRegistrationHelper: adds components to Ponder tags.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

public interface PonderTagRegistrationHelper<T> {
    TagBuilder<T> addToTag(ResourceLocation tag);

    interface TagBuilder<T> {
        TagBuilder<T> add(T component);
    }
}
