// Stand-in for Minecraft's RecipeCategory: the recipe book category, naming the advancement folder and crafting category.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    MISC("misc");

    private final String recipeFolderName;

    RecipeCategory(String recipeFolderName) { this.recipeFolderName = recipeFolderName; }

    public String getFolderName() { return recipeFolderName; }
}
