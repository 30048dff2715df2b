// Stand-in for Minecraft's RecipeProvider: writes data/<ns>/recipe/<id>.json and the unlocking advancement of each recipe.
package net.minecraft.data.recipes;

import com.google.gson.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/**
 * Each accepted recipe's advancement is always written here, whereas Minecraft skips writing an
 * advancement when it is null.
 */
public class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePathProvider;
    private final PackOutput.PathProvider advancementPathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
        this.registries = registries;
    }

    protected void buildRecipes(RecipeOutput recipeOutput) {}

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(provider -> {
            Set<ResourceLocation> ids = new HashSet<>();
            List<CompletableFuture<?>> futures = new ArrayList<>();
            buildRecipes((id, recipe, advancementId, advancement) -> {
                if (!ids.add(id)) throw new IllegalStateException("Duplicate recipe " + id);
                futures.add(DataProvider.saveStable(output, recipe, recipePathProvider.json(id)));
                futures.add(DataProvider.saveStable(output, advancement, advancementPathProvider.json(advancementId)));
            });
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Recipes"; }

    protected static String getHasName(ItemLike itemLike) {
        return "has_" + BuiltInRegistries.ITEM.getKey(itemLike.asItem()).getPath();
    }

    /**
     * The criterion here is hand-built JSON conditions, whereas Minecraft builds a typed
     * inventory-changed trigger instance.
     */
    protected static Criterion has(ItemLike itemLike) {
        JsonObject predicate = new JsonObject();
        predicate.addProperty("items", BuiltInRegistries.ITEM.getKey(itemLike.asItem()).toString());
        JsonArray items = new JsonArray();
        items.add(predicate);
        JsonObject conditions = new JsonObject();
        conditions.add("items", items);
        return new Criterion("minecraft:inventory_changed", conditions);
    }
}
