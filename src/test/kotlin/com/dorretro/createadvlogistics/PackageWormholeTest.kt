/*
 * Tests the package wormhole end to end on a server with an overworld and a nether. The tests tune
 * a wormhole item on one placed wormhole, place it elsewhere, charge it with ender pearls and send
 * addressed packages across, either by player clicks or through the block's item handler
 * capability. Each test builds blocks and players through TestWorld and drives them with clicks
 * and server ticks. Results are read back from public block entity fields, goggle tooltip keys and
 * chat messages. The tests change server config values, so reset must put them back after each
 * one.
 */
package com.dorretro.createadvlogistics

import com.dorretro.createadvlogistics.TestWorld.click
import com.dorretro.createadvlogistics.TestWorld.player
import com.dorretro.createadvlogistics.TestWorld.tick
import com.dorretro.createadvlogistics.content.packageWormhole.PackageWormholeBlockEntity as WBE
import com.dorretro.createadvlogistics.infra.config.ServerConfig
import com.dorretro.createadvlogistics.infra.setup.Registration
import com.simibubi.create.content.logistics.box.PackageItem
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.contents.TranslatableContents
import net.minecraft.server.level.ServerPlayerGameMode
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.*
import net.minecraft.world.level.Level
import net.neoforged.neoforge.capabilities.Capabilities
import org.junit.jupiter.api.*
import org.junit.jupiter.api.Assertions.*

class PackageWormholeTest {
    val cfg = ServerConfig.get()
    val server = TestWorld.server()
    val ow = server.getLevel(Level.OVERWORLD)!!
    val ne = server.getLevel(Level.NETHER)!!

    // Restores the two settings the tests change, so a value set by one test does not reach the
    // next; job, for one, expects two pearls to give 200, which holds only at 100 per pearl.
    @AfterEach
    fun reset() { cfg.wormholeChargePerPearl.set(100); cfg.wormholeAllowInterdimensional.set(true) }

    private fun wh(n: Int = 1) = ItemStack(Registration.PACKAGE_WORMHOLE.get(), n)
    private fun box(a: String) = PackageItem.containing(listOf(ItemStack(Items.DIAMOND))).also { PackageItem.addAddress(it, a) }
    private fun pearls(n: Int) = ItemStack(Items.ENDER_PEARL, n)
    // Right-clicks the top face of p while holding s and returns the wormhole block entity then at
    // p; job shows that the passed stack is the one spent.
    private fun place(l: Level, p: BlockPos, s: ItemStack = wh()) = click(player(l, s), p).let { l.getBlockEntity(p) as WBE }
    // Flattens a chat component into strings. A translatable one gives its key after the first
    // "le." followed by its flattened arguments, and every component adds its siblings' strings. A
    // non-component value becomes its string, so an argument 200 gives "200". For a key such as
    // a.package_wormhole.charge_left, the first "le." ends "wormhole.", which leaves charge_left.
    private fun keys(c: Any?): List<String> = (c as? Component)?.let { (it.contents as? TranslatableContents)
        ?.run { listOf(key.substringAfter("le.")) + args.flatMap(::keys) }.orEmpty() + it.siblings.flatMap(::keys) } ?: listOf("$c")
    // Goggle tooltip as keys with the first two dropped, so index 0 is the status key that the
    // refusal checks read.
    private fun gog(b: WBE) = mutableListOf<Component>().also { b.addToGoggleTooltip(it, false) }.flatMap(::keys).drop(2)
    // The item handler the block exposes with no side; the !! fails the test if there is none.
    private fun inv(l: Level, p: BlockPos) = l.getCapability(Capabilities.ItemHandler.BLOCK, p, null)!!
    private fun adr(s: ItemStack) = PackageItem.getAddress(s)

    @Test
    fun job() {
        // The target t is in the nether and the sender s in the overworld, so every send in this
        // test crosses dimensions.
        val t = BlockPos(0, 64, 0); val s = BlockPos(5, 64, 5)
        val target = place(ne, t)
        // Clicking a placed wormhole with an untuned wormhole item tunes the held stack to that
        // block.
        val tu = player(ne, wh()); click(tu, t)
        val tuned = tu.mainHandItem
        assertTrue(tuned.hasFoil())
        // drop(1) skips the first line's key; the remaining keys must be exactly the two tuned
        // lines.
        assertEquals(listOf("tooltip", "tooltip_clear"), tuned.getTooltipLines(Item.TooltipContext.EMPTY, tu, TooltipFlag.NORMAL).flatMap(::keys).drop(1))
        assertEquals(listOf("tuned"), tu.messages.flatMap(::keys))

        val tx = place(ow, s, tuned)
        // Placing spends the very stack that was tuned.
        assertTrue(tuned.isEmpty)
        val p = player(ow, pearls(2)); click(p, s)
        assertTrue(p.mainHandItem.isEmpty)
        // At 100 per pearl, the two pearls give the 200 shown after charge_left.
        assertEquals(listOf("status_valid", "charge_left", "200"), gog(tx))
        // A client-side copy built from the server's update tag must show the same goggle lines,
        // so both status and charge reach the client.
        val client = ClientLevel(Level.OVERWORLD).apply { setBlockAndUpdate(s, tx.blockState) }.getBlockEntity(s) as WBE
        client.handleUpdateTag(tx.getUpdateTag(ow.registryAccess()), ow.registryAccess())
        assertEquals(gog(tx), gog(client))
        // Slot 0 is read as the main hand here. Clicking with a package sends it and costs one
        // charge, taking 200 to 199.
        p.inventory.items[0] = box("x"); click(p, s)
        assertTrue(p.mainHandItem.isEmpty); assertEquals(199, tx.charge)
        // One tick later the box is held at the nether end.
        tick(server)
        assertEquals("x", adr(target.heldBox))
        tick(server, 20)
        // After twenty more ticks, a player with an empty hand takes the box into slot 0, which
        // clears heldBox.
        val taker = player(ne); click(taker, t)
        assertEquals("x", adr(taker.inventory.items[0])); assertTrue(target.heldBox.isEmpty)

        // Inserting through the capability also sends the package and costs one charge, taking 199
        // to 198.
        assertTrue(inv(ow, s).insertItem(0, box("y"), false).isEmpty)
        assertEquals(198, tx.charge)
        tick(server)
        // One tick after arrival the box cannot yet be pulled out through the handler; twenty
        // ticks later it can, and heldBox is then empty.
        assertTrue(inv(ne, t).extractItem(0, 1, false).isEmpty)
        tick(server, 20)
        assertEquals("y", adr(inv(ne, t).extractItem(0, 1, false))); assertTrue(target.heldBox.isEmpty)
    }

    @Test
    fun refusals() {
        val a = BlockPos(0, 64, 0); val np = BlockPos(0, 70, 0)
        val n = place(ne, np)
        // A sneaking click does not tune: the stack gains no foil, and one of the two wormholes is
        // spent, so the click went to placement instead.
        val sneak = player(ne, wh(2), true); click(sneak, np)
        assertFalse(sneak.mainHandItem.hasFoil()); assertEquals(1, sneak.mainHandItem.count)
        val tu = player(ne, wh()); click(tu, np)
        val tx = place(ow, a, tu.mainHandItem)
        // Asserts that a click at a holding s changes nothing: the player keeps the single item
        // and the target's exit queue keeps its size. When status is given, it must be the first
        // goggle key.
        fun refused(s: ItemStack = box("r"), status: String? = null) {
            val q = n.queuedExitingPackages.size; val p = player(ow, s); click(p, a)
            assertEquals(1, p.mainHandItem.count); assertEquals(q, n.queuedExitingPackages.size)
            status?.let { assertEquals(it, gog(tx)[0]) }
        }
        // A newly placed wormhole has no charge, so the first send is refused with
        // status_no_charge.
        refused(status = "status_no_charge")
        tx.charge = 5
        // Each of the next lines sets one blocker, checks the refusal and clears it again: a
        // running animation, a box already held at the target, and a package queued to exit there.
        tx.animationTicks = 3; refused(); tx.animationTicks = 0
        n.heldBox = box("h"); refused(); n.heldBox = ItemStack.EMPTY
        n.queuedExitingPackages.add(box("q")); refused(); n.queuedExitingPackages.clear()
        // A plain diamond is refused both by a click and by the handler, which hands it back.
        refused(ItemStack(Items.DIAMOND))
        assertFalse(inv(ow, a).insertItem(0, ItemStack(Items.DIAMOND), false).isEmpty)
        // With interdimensional links off, the overworld-to-nether link reads as invalid.
        cfg.wormholeAllowInterdimensional.set(false); refused(status = "status_invalid")
        // At zero charge per pearl, sending needs no charge: box d is accepted and the charge
        // stays at 0.
        cfg.wormholeAllowInterdimensional.set(true); cfg.wormholeChargePerPearl.set(0); tx.charge = 0
        assertTrue(inv(ow, a).insertItem(0, box("d"), false).isEmpty); assertEquals(0, tx.charge)
        // Breaking the target drops both the package just sent and the held box h as item entities
        // in the nether.
        n.heldBox = box("h"); ServerPlayerGameMode(player(ne)).destroyBlock(np)
        assertEquals(listOf("d", "h"), ne.entities.map { adr((it as ItemEntity).item) }.sorted())
        // With the target gone the link is invalid; zeroing animationTicks first rules out a
        // running animation as the cause of the refusal.
        tx.animationTicks = 0; refused(status = "status_invalid")
    }

    @Test
    fun charge() {
        val p = BlockPos(1, 64, 1)
        val w = place(ow, p); val h = inv(ow, p)
        // From here on, each pearl is worth 250.
        cfg.wormholeChargePerPearl.set(250)
        // Pearls put into slot 1 through the handler stay there as items: the charge only holds
        // the 100 added by hand, and all 4 pearls come back out.
        assertTrue(h.insertItem(1, pearls(4), false).isEmpty)
        w.charge += 100
        assertEquals(4, h.getStackInSlot(1).count)
        assertEquals(4, h.extractItem(1, 10, false).count); assertEquals(100, w.charge)
        // One more pearl at 250 would make 1,000,050; the click is refused, so both pearls are
        // kept and the charge is unchanged.
        w.charge = 999_800
        val pl = player(ow, pearls(2)); click(pl, p)
        assertEquals(2, pl.mainHandItem.count); assertEquals(999_800, w.charge)
        cfg.wormholeChargePerPearl.set(0)
        // At zero per pearl, a pearl adds nothing, so the click takes none and slot 1 stays empty.
        w.charge = 0; click(pl, p)
        assertEquals(2, pl.mainHandItem.count); assertTrue(h.getStackInSlot(1).isEmpty)
    }
}
