// Stand-in for Minecraft's RegistryAccess: a level's registries (here the built-in ones, see BuiltInRegistries).
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
