// Stand-in for NeoForge's ModelProvider: builds models in one folder (block/ or item/) and writes them under assets/<modid>/models.
package net.neoforged.neoforge.client.model.generators;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelProvider implements DataProvider {
    protected final PackOutput output;
    protected final String modid;
    protected final String folder;
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<ResourceLocation, ModelBuilder> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(PackOutput output, String modid, String folder, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    public ModelBuilder getBuilder(String path) {
        ResourceLocation loc = extendWithFolder(path.contains(":") ? ResourceLocation.parse(path) : ResourceLocation.fromNamespaceAndPath(modid, path));
        // Unlike NeoForge, this stub does not record the new model as generated with the helper,
        // so getExistingFile for a model built here still fails unless the file is already on
        // disk.
        return generatedModels.computeIfAbsent(loc, l -> new ModelBuilder(l, existingFileHelper));
    }

    public ModelBuilder withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(getExistingFile(parent));
    }

    public ModelFile.ExistingModelFile getExistingFile(ResourceLocation path) {
        ModelFile.ExistingModelFile file = new ModelFile.ExistingModelFile(extendWithFolder(path), existingFileHelper);
        file.assertExistence();
        return file;
    }

    public ResourceLocation modLoc(String name) { return ResourceLocation.fromNamespaceAndPath(modid, name); }

    private ResourceLocation extendWithFolder(ResourceLocation rl) {
        return rl.getPath().contains("/") ? rl : ResourceLocation.fromNamespaceAndPath(rl.getNamespace(), folder + "/" + rl.getPath());
    }

    void clear() { generatedModels.clear(); }

    CompletableFuture<?> generateAll(CachedOutput cache) {
        PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        List<CompletableFuture<?>> futures = new ArrayList<>();
        generatedModels.forEach((loc, model) -> futures.add(DataProvider.saveStable(cache, model.toJson(), paths.json(loc))));
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        clear();
        registerModels();
        return generateAll(cache);
    }
}
