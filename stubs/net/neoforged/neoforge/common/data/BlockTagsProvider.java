// Stand-in for NeoForge's BlockTagsProvider: block tag files data/<ns>/tags/block/<path>.json listing block ids.
package net.neoforged.neoforge.common.data;

import com.google.gson.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final String modId;
    private final Map<ResourceLocation, List<ResourceLocation>> builders = new LinkedHashMap<>();

    /**
     * The helper is ignored in this stub, unlike NeoForge, which uses it to record generated tags
     * and to check tag references.
     */
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
            ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected IntrinsicTagAppender tag(TagKey<Block> tag) {
        return new IntrinsicTagAppender(builders.computeIfAbsent(tag.location(), k -> new ArrayList<>()));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/block");
            List<CompletableFuture<?>> futures = new ArrayList<>();
            builders.forEach((tag, values) -> {
                JsonArray array = new JsonArray();
                values.forEach(v -> array.add(v.toString()));
                JsonObject json = new JsonObject();
                json.add("values", array);
                futures.add(DataProvider.saveStable(cache, json, paths.json(tag)));
            });
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Tags for minecraft:block mod id " + modId; }

    public static class IntrinsicTagAppender {
        private final List<ResourceLocation> values;

        IntrinsicTagAppender(List<ResourceLocation> values) { this.values = values; }

        public IntrinsicTagAppender add(Block... blocks) {
            for (Block block : blocks) values.add(BuiltInRegistries.BLOCK.getKey(block));
            return this;
        }
    }
}
