// Stand-in for Minecraft's LevelAccessor: a world as seen by shared game logic (Create's link network keys on it).
package net.minecraft.world.level;

/**
 * This stub declares nothing beyond BlockGetter; Minecraft's LevelAccessor adds tick scheduling,
 * neighbour updates and more.
 */
public interface LevelAccessor extends BlockGetter {
}
