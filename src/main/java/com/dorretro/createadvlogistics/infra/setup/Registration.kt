/*
 * Registration holds the mod's deferred registers and their entries: three blocks, an item for
 * each plus the content filter item, three block entity types, one menu type and one creative tab.
 * Entries are given as suppliers, so each lambda runs only when its registry is filled. That is
 * why a block item can call get() on its block. init hooks the registers to the active mod
 * container's bus and must run before any entry's get().
 */
package com.dorretro.createadvlogistics.infra.setup

import com.dorretro.createadvlogistics.CreateAdvLogistics
import com.dorretro.createadvlogistics.content.contentFilter.PackageContentFilter
import com.dorretro.createadvlogistics.content.contentFilter.PackageContentFilterMenu
import com.dorretro.createadvlogistics.content.packageSplitter.PackageSplitterBlockEntity
import com.dorretro.createadvlogistics.content.packageWormhole.PackageWormholeBlockEntity
import com.dorretro.createadvlogistics.content.redstoneRadio.RedstoneRadioBlockEntity
import net.minecraft.core.registries.Registries
import net.minecraft.network.chat.Component
import net.minecraft.world.flag.FeatureFlags
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.entity.BlockEntityType
import net.neoforged.fml.ModLoadingContext
import net.neoforged.neoforge.registries.DeferredRegister

/**
 * Every block, item, block entity type, menu type and the creative tab of the mod, registered on the
 * mod's event bus.
 */
object Registration {
    /**
     * Every register uses the mod id as its namespace, so ids read like
     * createadvlogistics:package_splitter.
     */
    val BLOCKS: DeferredRegister.Blocks = DeferredRegister.createBlocks(CreateAdvLogistics.MODID)
    val ITEMS: DeferredRegister.Items = DeferredRegister.createItems(CreateAdvLogistics.MODID)
    val BLOCK_ENTITIES: DeferredRegister<BlockEntityType<*>> =
        DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, CreateAdvLogistics.MODID)
    val MENUS: DeferredRegister<MenuType<*>> = DeferredRegister.create(Registries.MENU, CreateAdvLogistics.MODID)
    val TABS: DeferredRegister<CreativeModeTab> =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, CreateAdvLogistics.MODID)

    val REDSTONE_RADIO = BLOCKS.register("redstone_radio", RegistrationRedstoneRadioFactory)
    val PACKAGE_WORMHOLE = BLOCKS.register("package_wormhole", RegistrationPackageWormholeFactory)
    val PACKAGE_SPLITTER = BLOCKS.register("package_splitter", RegistrationPackageSplitterFactory)

    /**
     * The lambda runs during item registration, after blocks are registered, so
     * REDSTONE_RADIO.get() is already available.
     */
    val REDSTONE_RADIO_ITEM = ITEMS.register("redstone_radio") { -> BlockItem(REDSTONE_RADIO.get(), Item.Properties()) }
    /**
     * Unlike the other two block items, the wormhole item comes from its own factory rather than a
     * plain BlockItem.
     */
    val PACKAGE_WORMHOLE_ITEM = ITEMS.register("package_wormhole", RegistrationPackageWormholeItemFactory)
    val PACKAGE_SPLITTER_ITEM = ITEMS.register("package_splitter") { -> BlockItem(PACKAGE_SPLITTER.get(), Item.Properties()) }
    val PACKAGE_CONTENT_FILTER = ITEMS.register("package_content_filter") { -> PackageContentFilter() }

    val REDSTONE_RADIO_BE = BLOCK_ENTITIES.register("redstone_radio") { ->
        BlockEntityType.Builder.of(::RedstoneRadioBlockEntity, REDSTONE_RADIO.get()).build(null)
    }
    val PACKAGE_WORMHOLE_BE = BLOCK_ENTITIES.register("package_wormhole") { ->
        BlockEntityType.Builder.of(::PackageWormholeBlockEntity, PACKAGE_WORMHOLE.get()).build(null)
    }
    val PACKAGE_SPLITTER_BE = BLOCK_ENTITIES.register("package_splitter") { ->
        BlockEntityType.Builder.of(::PackageSplitterBlockEntity, PACKAGE_SPLITTER.get()).build(null)
    }

    /**
     * The menu built from this type always reads the player's main-hand item, so the filter being
     * configured must be held there.
     */
    val PACKAGE_CONTENT_FILTER_MENU = MENUS.register("package_content_filter") { ->
        MenuType({ id, inv -> PackageContentFilterMenu(id, inv, inv.player.mainHandItem) }, FeatureFlags.VANILLA_SET)
    }

    /**
     * The icon supplier builds the wormhole item stack only when the tab is shown.
     */
    val TAB = TABS.register("main") { ->
        CreativeModeTab.builder()
            .title(Component.translatable("item_group.createadvlogistics"))
            .icon { ItemStack(PACKAGE_WORMHOLE_ITEM.get()) }
            .displayItems { _, output ->
                output.accept(REDSTONE_RADIO_ITEM.get())
                output.accept(PACKAGE_WORMHOLE_ITEM.get())
                output.accept(PACKAGE_SPLITTER_ITEM.get())
                output.accept(PACKAGE_CONTENT_FILTER.get())
            }
            .build()
    }

    fun init() {
        // The !! throws if the active container has no event bus, so this must run during mod
        // loading, while a container is active.
        val bus = ModLoadingContext.get().activeContainer.eventBus!!
        BLOCKS.register(bus)
        ITEMS.register(bus)
        BLOCK_ENTITIES.register(bus)
        MENUS.register(bus)
        TABS.register(bus)
        CCRegistration.register()
    }
}
