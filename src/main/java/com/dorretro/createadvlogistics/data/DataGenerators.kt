/*
 * Adds every data provider of the mod to the generator when GatherDataEvent fires. Block state and
 * item model providers are added only when client data is asked for; language, loot table, block
 * tag and recipe providers only when server data is asked for.
 */
package com.dorretro.createadvlogistics.data

import net.minecraft.data.loot.LootTableProvider
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets
import net.minecraftforge.data.event.GatherDataEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.common.Mod

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "createadvlogistics")
object DataGenerators {
    @SubscribeEvent
    fun gatherData(event: GatherDataEvent) {
        val gen = event.generator
        gen.addProvider(event.includeClient(), ModBlockStates(gen.packOutput, event.existingFileHelper))
        gen.addProvider(event.includeClient(), ModItemModels(gen.packOutput, event.existingFileHelper))
        gen.addProvider(event.includeServer(), ModLanguageProvider(gen.packOutput))
        // The loot provider lists no required tables and has one sub-provider,
        // ModLootTableProvider, run with the parameter set LootContextParamSets.f_81421_.
        gen.addProvider(event.includeServer(), LootTableProvider(gen.packOutput, emptySet(), listOf(
            LootTableProvider.SubProviderEntry(::ModLootTableProvider, LootContextParamSets.f_81421_))))
        // Block tags also need the event's lookup provider future.
        gen.addProvider(event.includeServer(), ModBlockTagsProvider(gen.packOutput, event.lookupProvider, event.existingFileHelper))
        gen.addProvider(event.includeServer(), ModRecipesProvider(gen.packOutput))
    }
}
