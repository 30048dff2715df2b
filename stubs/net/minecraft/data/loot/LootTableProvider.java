// Stand-in for Minecraft's LootTableProvider: runs loot sub-providers and writes data/<ns>/loot_table/<path>.json.
package net.minecraft.data.loot;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
            CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_table");
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> {
            Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
            for (SubProviderEntry entry : subProviders) {
                entry.provider().apply(provider).generate((id, builder) -> {
                    builder.setRandomSequence(id).setParamSet(entry.paramSet());
                    if (tables.put(id, builder.build()) != null) throw new IllegalStateException("Duplicate loot table " + id);
                });
            }
            // Only the presence of required tables is checked here, and the first missing one
            // throws. Minecraft collects every problem, also validates each table against its
            // parameter set, then fails.
            for (ResourceKey<LootTable> required : requiredTables)
                if (!tables.containsKey(required.location())) throw new IllegalStateException("Missing built-in table: " + required.location());
            List<CompletableFuture<?>> futures = new ArrayList<>();
            tables.forEach((id, table) -> futures.add(DataProvider.saveStable(output, table.toJson(), pathProvider.json(id))));
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Loot Tables"; }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {}
}
