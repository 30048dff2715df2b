// Stand-in for FML's ModList: the ids of the mods the launcher loaded (the mod and its dependencies present).
package net.neoforged.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    public final Set<String> loadedMods = new LinkedHashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loadedMods.contains(modId); }
}
