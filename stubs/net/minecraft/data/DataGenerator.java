// Stand-in for Minecraft's DataGenerator: the providers of a data run and their common output.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.CompletionException;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path rootOutputFolder) { this.packOutput = new PackOutput(rootOutputFolder); }

    public PackOutput getPackOutput() { return packOutput; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    public List<DataProvider> getProviders() { return providers; }

    public void run() {
        for (DataProvider provider : providers) {
            try {
                // Every file is rewritten through NO_CACHE here, while Minecraft's run keeps a
                // hash cache and skips unchanged files.
                provider.run(CachedOutput.NO_CACHE).join();
            } catch (CompletionException e) {
                if (e.getCause() instanceof RuntimeException cause) throw cause;
                throw e;
            }
        }
    }
}
