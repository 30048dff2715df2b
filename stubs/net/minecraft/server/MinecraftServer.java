// Stand-in for Minecraft's MinecraftServer: holds the server levels (dimensions) and ticks them.
package net.minecraft.server;

import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public ServerLevel createLevel(ResourceKey<Level> dimension) {
        ServerLevel level = new ServerLevel(this, dimension);
        levels.put(dimension, level);
        return level;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

    /**
     * Only the levels are ticked, in creation order; Minecraft also advances the tick count and
     * ticks connections and players.
     */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        for (ServerLevel level : levels.values()) level.tick(hasTimeLeft);
    }
}
