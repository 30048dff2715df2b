/*
 * Registers all of the mod's data generators when NeoForge fires GatherDataEvent on the mod event
 * bus. Each createProvider call hands the event a factory that receives the pack output, plus the
 * registry lookup future where a provider needs it. The event then runs the resulting providers,
 * which write block states, item models, block tags, loot tables, English language entries and
 * recipes.
 */
package com.dorretro.createadvlogistics.infra.data

import java.util.concurrent.CompletableFuture
import net.minecraft.core.HolderLookup
import net.minecraft.data.PackOutput
import net.minecraft.data.loot.LootTableProvider
import net.minecraft.resources.ResourceKey
import net.minecraft.world.level.storage.loot.LootTable
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.data.event.GatherDataEvent

@EventBusSubscriber(modid = "createadvlogistics", bus = EventBusSubscriber.Bus.MOD)
object DataGenerators {

    @SubscribeEvent
    fun gatherData(event: GatherDataEvent) {
        event.createProvider { out: PackOutput -> ModBlockStates(out, event.existingFileHelper) }

        event.createProvider { out: PackOutput -> ModItemModels(out, event.existingFileHelper) }

        // Tag providers need the lookup future because tags are resolved against registries, so
        // this overload takes two arguments.
        event.createProvider { out: PackOutput, lookupProvider: CompletableFuture<HolderLookup.Provider> ->
            ModBlockTagsProvider(out, lookupProvider, event.existingFileHelper)
        }

        // Loot tables go through the vanilla LootTableProvider with an empty set of required
        // tables and one block sub-provider. The ModLootTableProvider constructor builds that
        // sub-provider from the resolved lookup.
        event.createProvider { output: PackOutput?, lookupProvider: CompletableFuture<HolderLookup.Provider?>? ->
            LootTableProvider(
                output,
                emptySet<ResourceKey<LootTable>>(),
                listOf(
                    LootTableProvider.SubProviderEntry(::ModLootTableProvider, LootContextParamSets.BLOCK)
                ),
                lookupProvider
            )
        }

        event.createProvider(::ModLanguageProvider)

        event.createProvider(::ModRecipesProvider)


    }
}
