// Stand-in for Minecraft's ShapelessRecipeBuilder: a crafting recipe of ingredients in any arrangement.
package net.minecraft.data.recipes;

import com.google.gson.*;
import java.util.*;
import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<Item> ingredients = new ArrayList<>();
    private final Map<String, Criterion> criteria = new LinkedHashMap<>();

    public ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.asItem();
        this.count = count;
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) {
        return new ShapelessRecipeBuilder(category, result, 1);
    }

    public ShapelessRecipeBuilder requires(ItemLike item) {
        // Minecraft's builder adds without a limit; the nine-ingredient cap is enforced later.
        if (ingredients.size() == 9) throw new IllegalArgumentException("Too many ingredients for shapeless recipe");
        ingredients.add(item.asItem());
        return this;
    }

    @Override
    public ShapelessRecipeBuilder unlockedBy(String name, Criterion criterion) {
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public Item getResult() { return result; }

    @Override
    public void save(RecipeOutput recipeOutput, ResourceLocation id) {
        if (ingredients.isEmpty()) throw new IllegalStateException("No ingredients for shapeless recipe " + id);
        JsonArray ingredientsJson = new JsonArray();
        ingredients.forEach(item -> ingredientsJson.add(RecipeBuilder.ingredient(item)));
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shapeless");
        recipe.addProperty("category", category.getFolderName());
        recipe.add("ingredients", ingredientsJson);
        recipe.add("result", RecipeBuilder.result(result, count));
        RecipeBuilder.accept(recipeOutput, id, category, recipe, criteria);
    }
}
