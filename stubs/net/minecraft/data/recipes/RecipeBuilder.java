// Stand-in for Minecraft's RecipeBuilder: a recipe being built, saved under the result's id or a given name.
package net.minecraft.data.recipes;

import com.google.gson.*;
import java.util.Map;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public interface RecipeBuilder {
    RecipeBuilder unlockedBy(String name, Criterion criterion);

    Item getResult();

    void save(RecipeOutput recipeOutput, ResourceLocation id);

    default void save(RecipeOutput recipeOutput) { save(recipeOutput, getDefaultRecipeId(getResult())); }

    default void save(RecipeOutput recipeOutput, String id) {
        ResourceLocation defaultId = getDefaultRecipeId(getResult());
        ResourceLocation given = ResourceLocation.parse(id);
        if (given.equals(defaultId)) throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument as it is equal to default one");
        save(recipeOutput, given);
    }

    static ResourceLocation getDefaultRecipeId(ItemLike itemLike) {
        return BuiltInRegistries.ITEM.getKey(itemLike.asItem());
    }

    static void accept(RecipeOutput output, ResourceLocation id, RecipeCategory category, JsonObject recipe, Map<String, Criterion> criteria) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        JsonObject recipeCondition = new JsonObject();
        recipeCondition.addProperty("recipe", id.toString());
        JsonObject criteriaJson = new JsonObject();
        criteriaJson.add("has_the_recipe", new Criterion("minecraft:recipe_unlocked", recipeCondition).toJson());
        criteria.forEach((name, criterion) -> criteriaJson.add(name, criterion.toJson()));
        JsonArray anyOf = new JsonArray();
        criteriaJson.keySet().forEach(anyOf::add);
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        JsonArray rewardRecipes = new JsonArray();
        rewardRecipes.add(id.toString());
        JsonObject rewards = new JsonObject();
        rewards.add("recipes", rewardRecipes);
        JsonObject advancement = new JsonObject();
        advancement.addProperty("parent", "minecraft:recipes/root");
        advancement.add("criteria", criteriaJson);
        advancement.add("requirements", requirements);
        advancement.add("rewards", rewards);
        output.accept(id, recipe,
                ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "recipes/" + category.getFolderName() + "/" + id.getPath()), advancement);
    }

    static JsonObject result(Item result, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(result).toString());
        return json;
    }

    static JsonObject ingredient(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("item", BuiltInRegistries.ITEM.getKey(item).toString());
        return json;
    }
}
