// Stand-in for FML's ModList: the ids of the mods the launcher loaded (the mod and its dependencies present).
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /** Filled by the launcher; tests may remove an id to run code as without that mod. */
    public final Set<String> loadedMods = new LinkedHashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loadedMods.contains(modId);
    }
}
