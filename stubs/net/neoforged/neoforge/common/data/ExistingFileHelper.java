// Stand-in for NeoForge's ExistingFileHelper: tells whether a resource file exists in the given resource folders.
package net.neoforged.neoforge.common.data;

import java.nio.file.*;
import java.util.*;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final List<Path> existingPacks;

    public ExistingFileHelper(Collection<Path> existingPacks) { this.existingPacks = List.copyOf(existingPacks); }

    public boolean exists(ResourceLocation loc, PackOutput.Target type, String pathSuffix, String pathPrefix) {
        String file = (type == PackOutput.Target.RESOURCE_PACK ? "assets/" : "data/") + loc.getNamespace() + "/" + pathPrefix + "/"
                + loc.getPath() + pathSuffix;
        // Only these folders are searched here; NeoForge also counts vanilla resources and files
        // recorded as generated.
        return existingPacks.stream().anyMatch(pack -> Files.isRegularFile(pack.resolve(file)));
    }
}
