/*
 * Generates the crafting recipes for the package wormhole and the redstone radio at
 * data-generation time, passing each finished recipe to the consumer it is given. Each recipe is
 * built by one builder chain that sets the output item, the grid or ingredient, and a condition
 * tied to one item, and then hands the recipe to the consumer.
 */
package com.dorretro.createadvlogistics.data

import com.simibubi.create.AllBlocks
import com.simibubi.create.AllItems
import com.dorretro.createadvlogistics.common.setup.Registration
import java.util.function.Consumer
import net.minecraft.data.PackOutput
import net.minecraft.data.recipes.FinishedRecipe
import net.minecraft.data.recipes.RecipeCategory
import net.minecraft.data.recipes.RecipeProvider
import net.minecraft.data.recipes.ShapedRecipeBuilder
import net.minecraft.data.recipes.ShapelessRecipeBuilder
import net.minecraft.world.item.Items
import net.minecraft.world.level.ItemLike

/**
 * Passes the pack output to the base provider and keeps no state of its own.
 */
class ModRecipesProvider(
    out: PackOutput
) : RecipeProvider(out) {
    /**
     * Emits three recipes in order. The shapeless one is saved under an explicit name because its
     * output is the same item as the shaped recipe before it.
     */
    override fun m_245200_(consumer: Consumer<FinishedRecipe>) {

        ShapedRecipeBuilder.m_245327_(
            RecipeCategory.MISC,
            Registration.PACKAGE_WORMHOLE.get()
        )
            .m_126130_("CIC")
            .m_126130_("IEI")
            .m_126130_("MIM")
            .m_126127_('C', Items.f_42730_)
            .m_126127_('I', Items.f_42416_)
            .m_126127_('M', AllItems.PRECISION_MECHANISM.get())
            .m_126127_('E', Items.f_42584_)
            .m_126132_(
                RecipeProvider.m_176602_(
                    AllItems.PRECISION_MECHANISM as ItemLike
                ), RecipeProvider.m_125977_(
                    AllItems.PRECISION_MECHANISM as ItemLike
                )
            )
            .m_176498_(consumer)

        // Crafting the wormhole on its own yields a fresh one
        ShapelessRecipeBuilder.m_245498_(
            RecipeCategory.MISC,
            Registration.PACKAGE_WORMHOLE.get()
        )
            .m_126209_(Registration.PACKAGE_WORMHOLE.get())
            .m_126132_(
                RecipeProvider.m_176602_(
                    Registration.PACKAGE_WORMHOLE.get() as ItemLike
                ), RecipeProvider.m_125977_(
                    Registration.PACKAGE_WORMHOLE.get() as ItemLike
                )
            )
            .m_176500_(consumer, "package_wormhole_clear")

        // Only the middle column is used, because the spaces leave the side slots empty. The
        // recipe takes one transmitter, one andesite casing and one precision mechanism, stacked
        // top to bottom.
        ShapedRecipeBuilder.m_245327_(
            RecipeCategory.MISC,
            Registration.REDSTONE_RADIO.get()
        )
            .m_126130_(" T ")
            .m_126130_(" C ")
            .m_126130_(" M ")
            .m_126127_('T', AllItems.TRANSMITTER.get())
            .m_126127_('C', AllBlocks.ANDESITE_CASING.get())
            .m_126127_('M', AllItems.PRECISION_MECHANISM.get())
            .m_126132_(
                RecipeProvider.m_176602_(
                    AllItems.PRECISION_MECHANISM as ItemLike
                ), RecipeProvider.m_125977_(
                    AllItems.PRECISION_MECHANISM as ItemLike
                )
            )
            .m_176498_(consumer)
    }
}
