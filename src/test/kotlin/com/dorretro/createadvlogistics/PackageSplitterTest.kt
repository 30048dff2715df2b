/*
 * Server-side tests of the splitter, placed at pos by a player turned to yaw 180. The test box
 * holds iron 64, gold 5, iron 10 and redstone 3, addressed to A. split lists the expected outputs:
 * one package per item type, in first-seen order, with both iron stacks in the first. Tests feed
 * boxes by hand or through the north-side item handler, run server ticks, and compare package
 * contents and addresses.
 */
package com.dorretro.createadvlogistics

import com.dorretro.createadvlogistics.content.packageSplitter.PackageSplitterBlockEntity
import com.dorretro.createadvlogistics.infra.setup.Registration
import com.simibubi.create.*
import com.simibubi.create.content.logistics.box.PackageItem
import com.simibubi.create.foundation.item.ItemHelper
import net.minecraft.core.*
import net.minecraft.core.Direction.*
import net.minecraft.server.level.ServerPlayerGameMode
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items.*
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.HorizontalDirectionalBlock.FACING
import net.neoforged.neoforge.capabilities.Capabilities
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class PackageSplitterTest {
    private val server = TestWorld.server()
    private val level = server.getLevel(Level.OVERWORLD)!!
    private val pos = BlockPos(0, 64, 0)
    /**
     * Each entry pairs one output package's item counts with its address.
     */
    private val split = listOf(listOf(IRON_INGOT to 64, IRON_INGOT to 10), listOf(GOLD_INGOT to 5), listOf(REDSTONE to 3)).map { it to "A" }

    private fun place(at: BlockPos = pos, sneak: Boolean = false) = TestWorld.click(TestWorld.player(level,
        ItemStack(Registration.PACKAGE_SPLITTER_ITEM.get()), sneak).apply { setYRot(180f) }, at).let { level.getBlockEntity(at) as PackageSplitterBlockEntity }
    private fun box(address: String? = "A") = PackageItem.containing(listOf(ItemStack(IRON_INGOT, 64), ItemStack(GOLD_INGOT, 5),
        ItemStack(IRON_INGOT, 10), ItemStack(REDSTONE, 3))).also { if (address != null) PackageItem.addAddress(it, address) }
    private fun cap(side: Direction) = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, side)!!
    /**
     * Returns the count left over, so 0 means accepted and 1 means refused.
     */
    private fun insert(b: ItemStack = box()) = cap(NORTH).insertItem(0, b, false).count
    /**
     * Pairs the item and count of each non-empty stack with the package address.
     */
    private fun contents(b: ItemStack) = ItemHelper.getNonEmptyStacks(PackageItem.getContents(b)).map { it.item to it.count } to PackageItem.getAddress(b)
    private fun player(held: ItemStack) = TestWorld.player(level, held)
    private fun click(p: Player, face: Direction = UP) = TestWorld.click(p, pos, face)
    private fun tick(n: Int = 1) = TestWorld.tick(server, n)

    @Test
    fun `split by hand, taken out one at a time`() {
        val be = place()
        val p = player(box())
        click(p, WEST)
        // Clicking the west face takes the box from the hand and starts a 20-tick animation
        // towards west.
        assertEquals(Triple(true, 20, WEST), Triple(p.mainHandItem.isEmpty, be.animationTicks, be.animationDirection))
        tick(25)
        // Empty-hand clicks take the held package. Iron comes out first; then, after gold is
        // pulled from below, redstone.
        click(p)
        tick(3)
        assertEquals(split[1], contents(cap(DOWN).extractItem(0, 1, false)))
        tick()
        click(p)
        tick()
        assertTrue(be.heldBox.isEmpty)
        assertEquals(listOf(split[0], split[2]), p.inventory.items.filter { !it.isEmpty }.map(::contents))
    }

    @Test
    fun `refusals`() {
        val be = place()
        val p = player(ItemStack(IRON_INGOT))
        click(p)
        // A plain ingot is refused both by hand and by the handler.
        assertEquals(1 to 1, p.mainHandItem.count to insert(ItemStack(IRON_INGOT)))
        val side = box()
        // The east insert is accepted. Shrinking the passed stack afterwards leaves the rendered
        // box in place, so the splitter kept its own copy.
        assertTrue(cap(EAST).insertItem(0, side, false).isEmpty)
        side.shrink(1)
        assertEquals(EAST to false, be.animationDirection to be.getRenderedBox().isEmpty)
        val q = player(box())
        click(q)
        // While busy, the splitter refuses both a handler insert and a hand click.
        assertEquals(listOf(1, 1), listOf(insert(), q.mainHandItem.count))
        tick(21)
        // After 21 ticks it still refuses, while its output packages are held or queued.
        assertEquals(1, insert())
        cap(UP).extractItem(0, 1, false)
        // Taking one package out from above still leaves two, so inserts stay refused.
        assertEquals(1, insert())
    }

    @Test
    fun `no address, empty package`() {
        val be = place()
        val p = player(PackageItem.containing(listOf()))
        click(p)
        // An empty package is taken from the hand, but nothing is queued and no animation starts.
        assertTrue(p.mainHandItem.isEmpty && be.queuedExitingPackages.isEmpty() && be.animationTicks == 0)
        insert(box(null))
        tick(21)
        // An unaddressed box still splits into three packages, and none of them gets an address.
        assertEquals(3, (be.queuedExitingPackages + be.heldBox).count { PackageItem.isPackage(it) && !it.has(AllDataComponents.PACKAGE_ADDRESS) })
    }

    @Test
    fun `placement and wrench`() {
        // Sneaking while placing gives SOUTH for this player's yaw.
        assertEquals(SOUTH, place(pos.above(), true).blockState.getValue(FACING))
        place()
        val wrench = player(ItemStack(AllItems.WRENCH.get()))
        val facings = listOf(UP, NORTH, EAST, UP, DOWN).map { click(wrench, it); level.getBlockState(pos).getValue(FACING) }
        // Clicks on the top or bottom turn the facing clockwise, while the north and east clicks
        // leave it unchanged.
        assertEquals(listOf(EAST, EAST, EAST, SOUTH, WEST), facings)
    }

    @Test
    fun `save, load and break`() {
        val be = place()
        click(player(box()))
        tick(21)
        // The client update tag leaves out the queue.
        assertFalse(be.getUpdateTag(level.registryAccess()).contains("QueuedExitingPackages"))
        // Unloading and reloading the position rebuilds the block entity from its saved data.
        level.setLoaded(pos, false)
        level.setLoaded(pos, true)
        val loaded = level.getBlockEntity(pos) as PackageSplitterBlockEntity
        assertEquals(split, (listOf(loaded.heldBox) + loaded.queuedExitingPackages).map(::contents))
        ServerPlayerGameMode(player(ItemStack.EMPTY)).destroyBlock(pos)
        // Breaking the block drops the queued gold and redstone first and the held iron package
        // last.
        assertEquals(split.drop(1) + split.take(1), level.entities.map { contents((it as ItemEntity).item) })
    }
}
