// Stand-in for Minecraft's FeatureFlagSet: the feature flags a registry entry needs (only vanilla here).
package net.minecraft.world.flag;

/**
 * Holds no flags, unlike Minecraft's flag mask.
 */
public final class FeatureFlagSet {
    FeatureFlagSet() {}
}
