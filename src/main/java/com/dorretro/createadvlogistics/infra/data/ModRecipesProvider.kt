/*
 * Generates this mod's crafting recipes during data generation. The class extends the vanilla
 * RecipeProvider, and its buildRecipes override builds each recipe with ShapedRecipeBuilder or
 * ShapelessRecipeBuilder, then saves it into the RecipeOutput it is given. The wormhole, radio,
 * content filter and splitter each get a shaped recipe. The wormhole and the content filter also
 * get a shapeless recipe in which the item alone crafts back into itself.
 */
package com.dorretro.createadvlogistics.infra.data

import com.simibubi.create.AllBlocks
import com.simibubi.create.AllItems
import com.dorretro.createadvlogistics.infra.setup.Registration

import java.util.concurrent.CompletableFuture

import net.minecraft.core.HolderLookup
import net.minecraft.data.PackOutput
import net.minecraft.data.recipes.RecipeCategory
import net.minecraft.data.recipes.RecipeOutput
import net.minecraft.data.recipes.RecipeProvider
import net.minecraft.data.recipes.ShapedRecipeBuilder
import net.minecraft.data.recipes.ShapelessRecipeBuilder
import net.minecraft.world.item.Items

/**
 * Passes both constructor arguments unchanged to RecipeProvider; lookupProvider is the future of
 * registry lookups that the vanilla provider resolves before it calls buildRecipes.
 */
class ModRecipesProvider(out: PackOutput, lookupProvider: CompletableFuture<HolderLookup.Provider>) :
    RecipeProvider(out, lookupProvider) {
    /**
     * Each recipe unlocks once the player has the item named in unlockedBy. The wormhole grid uses
     * 2 chorus fruit, 4 iron ingots, 1 ender pearl and 2 precision mechanisms. The splitter uses 3
     * iron ingots, 1 cardboard block, 2 electron tubes and 1 brass ingot. A plain save(out) takes
     * its recipe id from the result item. The shapeless clear recipes give the same item as the
     * shaped ones, so they are saved under explicit ids to keep the two ids distinct.
     */
    override fun buildRecipes(out: RecipeOutput) {
        // Package Wormhole
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.PACKAGE_WORMHOLE.get())
            .pattern("CIC")
            .pattern("IEI")
            .pattern("MIM")
            .define('C', Items.CHORUS_FRUIT)
            .define('I', Items.IRON_INGOT)
            .define('M', AllItems.PRECISION_MECHANISM.get())
            .define('E', Items.ENDER_PEARL)
            .unlockedBy(getHasName(AllItems.PRECISION_MECHANISM), has(AllItems.PRECISION_MECHANISM))
            .save(out)
        // Shapeless recipe to clear the item by crafting it on its own
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, Registration.PACKAGE_WORMHOLE.get())
            .requires(Registration.PACKAGE_WORMHOLE.get())
            .unlockedBy(getHasName(Registration.PACKAGE_WORMHOLE.get()), has(Registration.PACKAGE_WORMHOLE.get()))
            .save(out, "package_wormhole_clear")

        // Redstone Radio
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.REDSTONE_RADIO.get())
            .pattern(" T ")
            .pattern(" C ")
            .pattern(" M ")
            .define('T', AllItems.TRANSMITTER.get())
            .define('C', AllBlocks.ANDESITE_CASING.get())
            .define('M', AllItems.PRECISION_MECHANISM.get())
            .unlockedBy(getHasName(AllItems.PRECISION_MECHANISM), has(AllItems.PRECISION_MECHANISM))
            .save(out)
        // Package Content Filter
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.PACKAGE_CONTENT_FILTER.get())
            .pattern("ICI")
            .define('I', Items.IRON_NUGGET)
            .define('C', AllBlocks.CARDBOARD_BLOCK.get())
            .unlockedBy(getHasName(AllBlocks.CARDBOARD_BLOCK.get()), has(AllBlocks.CARDBOARD_BLOCK.get()))
            .save(out)
        // Shapeless recipe to clear the item by crafting it on its own
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, Registration.PACKAGE_CONTENT_FILTER.get())
            .requires(Registration.PACKAGE_CONTENT_FILTER.get())
            .unlockedBy(getHasName(Registration.PACKAGE_CONTENT_FILTER.get()), has(Registration.PACKAGE_CONTENT_FILTER.get()))
            .save(out, "package_content_filter_clear")
        // Package Splitter
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Registration.PACKAGE_SPLITTER.get())
            .pattern(" I ")
            .pattern("ICI")
            .pattern("EBE")
            .define('E', AllItems.ELECTRON_TUBE)
            .define('C', AllBlocks.CARDBOARD_BLOCK.asItem())
            .define('B', AllItems.BRASS_INGOT)
            .define('I', Items.IRON_INGOT)
            .unlockedBy(getHasName(AllBlocks.CARDBOARD_BLOCK.asItem()), has(AllBlocks.CARDBOARD_BLOCK.asItem()))
            .save(out)
    }
}
