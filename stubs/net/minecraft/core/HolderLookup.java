// Stand-in for Minecraft's HolderLookup: Provider is the registry access that saving and loading pass along.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
