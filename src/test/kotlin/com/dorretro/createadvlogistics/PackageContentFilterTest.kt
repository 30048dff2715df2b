/*
 * Tests of the package content filter, through its menu and through FilterItemStack built from
 * prepared stacks. filter puts the items, the deny flag and the respect-data flag on a filter
 * item. pkg wraps stacks in a package. passes tests each stack in the server overworld and returns
 * the results in order.
 */
package com.dorretro.createadvlogistics

import com.dorretro.createadvlogistics.content.contentFilter.*
import com.dorretro.createadvlogistics.infra.setup.Registration
import com.simibubi.create.AllDataComponents
import com.simibubi.create.content.logistics.box.PackageItem
import com.simibubi.create.content.logistics.filter.FilterItemStack
import net.minecraft.core.BlockPos
import net.minecraft.core.component.DataComponents
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerPlayerGameMode
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.*
import net.minecraft.world.item.component.*
import net.minecraft.world.level.Level
import net.minecraft.world.level.material.Fluids
import net.neoforged.neoforge.fluids.FluidStack
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class PackageContentFilterTest {
    private val level = TestWorld.server().getLevel(Level.OVERWORLD)!!
    private val iron = ItemStack(Items.IRON_INGOT)
    private val gold = ItemStack(Items.GOLD_INGOT)
    private val diamond = ItemStack(Items.DIAMOND)

    private fun pkg(vararg items: ItemStack) = PackageItem.containing(items.toList())

    /**
     * An empty items list gives an empty container, which is used below for empty allow and deny
     * lists.
     */
    private fun filter(deny: Boolean, respect: Boolean, vararg items: ItemStack) = FilterItemStack.of(ItemStack(Registration.PACKAGE_CONTENT_FILTER.get()).apply {
        set(AllDataComponents.FILTER_ITEMS, ItemContainerContents.fromItems(items.toList()))
        set(AllDataComponents.FILTER_ITEMS_BLACKLIST, deny)
        set(AllDataComponents.FILTER_ITEMS_RESPECT_NBT, respect)
    })

    private fun FilterItemStack.passes(vararg stacks: ItemStack) = stacks.map { test(level, it) }

    /** Open by use, set two items, close: a package of them passes; reopened by use on a block, shown and summed up; deny list saved. */
    @Test
    fun `the menu configures the filter that matches packages`() {
        val held = ItemStack(Registration.PACKAGE_CONTENT_FILTER.get())
        val player = TestWorld.player(level, held)
        // Using the held filter opens its menu, and the use counts as consuming the action.
        assertTrue(ServerPlayerGameMode(player).useItem(level, held, InteractionHand.MAIN_HAND).consumesAction())
        val menu = player.containerMenu as PackageContentFilterMenu
        assertEquals(Registration.PACKAGE_CONTENT_FILTER_MENU.get(), menu.type)
        // Fills the first slot and slot 17; closing the container saves the slots onto held.
        menu.ghostInventory.setStackInSlot(0, diamond.copy())
        menu.ghostInventory.setStackInSlot(17, iron.copy())
        player.closeContainer()
        val wrapper = FilterItemStack.of(held)
        assertInstanceOf(PackageContentFilterItemStack::class.java, wrapper)
        // With an allow list of diamond and iron, a package of both passes, while one with diamond
        // and gold does not.
        assertEquals(listOf(true, false), wrapper.passes(pkg(iron, diamond), pkg(diamond, gold)))

        // Clicking a block with the filter opens the menu again, showing the saved slots.
        TestWorld.click(player, BlockPos(0, 5, 0))
        val again = player.containerMenu as PackageContentFilterMenu
        assertTrue(ItemStack.isSameItem(iron, again.ghostInventory.getStackInSlot(17)))
        // Drops the first tooltip line (the item name). The rest is the mode line and one line per
        // listed item.
        val tooltip = held.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).drop(1).map { it.string }
        assertEquals(listOf("create.gui.filter.allow_list", "- ${diamond.hoverName.string}", "- ${iron.hoverName.string}"), tooltip)
        // Switching to deny mode and closing saves it, so diamond now fails and gold passes.
        again.blacklist = true
        player.closeContainer()
        assertEquals(listOf(false, true), FilterItemStack.of(held).passes(pkg(diamond), pkg(gold)))
    }

    /** Allow and deny lists, empty ones, non-packages, fluids, respect-data; an ordinary item matches by item. */
    @Test
    fun `matching rules`() {
        // A non-package item fails the content filter, even the listed diamond.
        assertEquals(listOf(true, false, false), filter(false, false, diamond, iron).passes(pkg(diamond, diamond, iron), pkg(diamond, gold), diamond))
        // A deny list refuses a package holding any denied item.
        assertEquals(listOf(true, false, false), filter(true, false, diamond).passes(pkg(iron, gold), pkg(iron, diamond), gold))
        // An empty allow list passes nothing, not even an empty package.
        assertEquals(listOf(false, false), filter(false, false).passes(pkg(diamond), pkg()))
        val emptyDeny = filter(true, false)
        // An empty deny list passes a package but still refuses a plain item.
        assertEquals(listOf(true, false), emptyDeny.passes(pkg(gold), gold))
        // A fluid never passes.
        assertFalse(emptyDeny.test(level, FluidStack(Fluids.WATER, 1000), false))
        val tagged = diamond.copy().apply { set(DataComponents.BLOCK_ENTITY_DATA, CustomData.of(CompoundTag().apply { putInt("a", 1) })) }
        // With respect on, an untagged diamond does not match the tagged entry. With respect off,
        // on the next line, it does.
        assertEquals(listOf(false, true), filter(false, true, tagged).passes(pkg(diamond), pkg(tagged)))
        assertEquals(listOf(true), filter(false, false, tagged).passes(pkg(diamond)))
        // A plain item as the filter gives an ordinary filter that matches by item.
        assertEquals(listOf(true, false), FilterItemStack.of(diamond).passes(diamond, iron))
    }
}
