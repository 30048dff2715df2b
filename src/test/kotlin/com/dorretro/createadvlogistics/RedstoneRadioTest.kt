/*
 * Tests the redstone radio through its ComputerCraft peripheral methods. Radios tuned to the same
 * ordered pair of item ids in one level share signals. The tests check output and input values,
 * the POWERED state, wrench rotation, unloading and breaking. Each radio is placed by a player
 * click on the north face at y 64 along x, given one tick, then tuned with the tune call. Input
 * values change right after a call, while POWERED and reloaded radios catch up only after a server
 * tick.
 */
package com.dorretro.createadvlogistics

import com.dorretro.createadvlogistics.content.redstoneRadio.RedstoneRadio
import com.dorretro.createadvlogistics.content.redstoneRadio.RedstoneRadioBlockEntity
import com.dorretro.createadvlogistics.infra.setup.CCRegistration
import com.dorretro.createadvlogistics.infra.setup.Registration
import com.simibubi.create.AllItems
import dan200.computercraft.api.ComputerCraftAPI.callGeneric
import dan200.computercraft.api.ComputerCraftAPI.getGenericSources
import dan200.computercraft.api.lua.LuaException
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.DirectionalBlock
import net.neoforged.fml.ModList
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

private typealias R = RedstoneRadioBlockEntity

class RedstoneRadioTest {
    private val server = TestWorld.server()
    private val level = server.getLevel(Level.OVERWORLD)!!
    private val iron = "minecraft:iron_ingot"
    private val gold = "minecraft:gold_ingot"

    private fun tick() = TestWorld.tick(server)
    /**
     * Places a radio at x, 64, 0 and tunes it to first then second. The default is iron then gold,
     * so radios made with the defaults hear each other.
     */
    private fun radio(x: Int, first: String = iron, second: String = gold, lvl: Level = level): R {
        val pos = BlockPos(x, 64, 0)
        TestWorld.click(TestWorld.player(lvl, ItemStack(Registration.REDSTONE_RADIO_ITEM.get())), pos, Direction.NORTH)
        tick()
        return (lvl.getBlockEntity(pos) as R).also { it("tune", first, second) }
    }

    /**
     * Marks pos unloaded, runs between while it is unloaded, loads it again and returns the block
     * entity then found at pos; the tests use that in place of be.
     */
    private fun reload(be: R, between: () -> Unit): R {
        val pos = be.blockPos
        level.setLoaded(pos, false); between(); level.setLoaded(pos, true)
        return level.getBlockEntity(pos) as R
    }

    /**
     * Calls a peripheral method on the block entity by name through ComputerCraft's generic
     * sources.
     */
    private operator fun R.invoke(name: String, vararg args: Any) = callGeneric(this, name, *args)
    private val R.powered get() = blockState.getValue(RedstoneRadio.POWERED)
    private val R.input get() = this("getAnalogInput")

    @Test
    fun `two radios talk through peripheral calls`() {
        val (a, b) = List(2) { radio(2 * it) }
        assertEquals(listOf(Direction.NORTH, false), listOf(a.blockState.getValue(DirectionalBlock.FACING), a.powered))
        a("setOutput", true)
        // A digital on reads as full strength 15 at the other radio, with no tick needed.
        assertEquals(listOf(true, 15), listOf(b("getInput"), b.input))
        a("setAnalogOutput", 7.0)
        assertEquals(listOf(7, 7), listOf(b.input, a("getAnalogOutput")))
        // setAnalogueOutput is accepted as a second spelling of setAnalogOutput.
        a("setAnalogueOutput", 3.0)
        assertEquals(3, b.input)
    }

    @Test
    fun `the wrench turns the facing about the clicked face`() {
        val a = radio(0)
        val wrench = TestWorld.player(level, ItemStack(AllItems.WRENCH.get()))
        // Each click turns the facing about the clicked face's axis, starting from NORTH. UP turns
        // it to EAST, NORTH turns EAST to DOWN, DOWN leaves DOWN because it lies on that axis, and
        // EAST turns DOWN to SOUTH.
        val facings = listOf(Direction.UP, Direction.NORTH, Direction.DOWN, Direction.EAST)
            .map { TestWorld.click(wrench, a.blockPos, it); level.getBlockState(a.blockPos).getValue(DirectionalBlock.FACING) }
        assertEquals(listOf(Direction.EAST, Direction.DOWN, Direction.DOWN, Direction.SOUTH), facings)
    }

    @Test
    fun `range error, other pairs and cleared slots`() {
        val a = radio(0)
        // None of these shares a's pair: one has a different second item, one has the same items
        // swapped, one has the same pair in the nether, and two have a second id that names no
        // item.
        val others = listOf(radio(2, iron, "minecraft:diamond"), radio(4, gold, iron), radio(0, lvl = server.getLevel(Level.NETHER)!!),
            radio(6, iron, "no item"), radio(8, iron, "no:item"))
        a("setOutput", true)
        // 16 is out of range and throws, and a keeps sending the 15 it got from setOutput.
        assertEquals("Expected a value between 0 and 15", assertThrows(LuaException::class.java) { a("setAnalogOutput", 16.0) }.message)
        assertEquals(List(5) { 0 }, others.map { it.input })
        others[3]("setAnalogOutput", 5.0)
        // a reads its own 15, and the diamond radio hears nothing. The radio at 8 hears 5 from the
        // one at 6, so "no item" and "no:item" both end up as the same pair.
        assertEquals(listOf(15, 0, 5), listOf(a.input, others[0].input, others[4].input))
    }

    @Test
    fun `powered while sending or hearing after a tick`() {
        val (a, b) = List(2) { radio(2 * it) }
        a("setOutput", true)
        b("setOutput", true)
        // b's brief on and off leaves only a sending. After a tick both are powered, a because it
        // sends and b because it hears.
        b("setOutput", false)
        tick()
        assertTrue(a.powered && b.powered)
        a("setOutput", false)
        tick()
        assertEquals(listOf(false, false, 0, 0), listOf(a.powered, b.powered, a.input, b.input))
    }

    @Test
    fun `retune, unload, reload and break`() {
        val (a, b, c) = List(3) { radio(2 * it) }
        a("setAnalogOutput", 9.0)
        // Swapping c to gold then iron takes it off a's pair at once.
        c("tune", gold, iron)
        assertEquals(listOf(9, 0), listOf(b.input, c.input))
        c("setOutput", true)
        // a changes to 4 while b is unloaded. Right after reload b still reads 9, and only the
        // next tick brings 4.
        val b2 = reload(b) { a("setAnalogOutput", 4.0) }
        assertEquals(9, b2.input)
        tick()
        assertEquals(4, b2.input)
        // While a is unloaded b hears nothing from it, and a comes back still set to 4.
        val a2 = reload(a) { assertEquals(0, b2.input) }
        assertEquals(4, a2("getAnalogOutput"))
        tick()
        assertEquals(4, b2.input)
        // Breaking the sender drops b's input to 0 at once.
        level.destroyBlock(a2.blockPos, false)
        assertEquals(0, b2.input)
    }

    @Test
    fun `without computercraft nothing is registered`() {
        val before = getGenericSources().size
        // Takes computercraft off the loaded mod list only for the register call; finally puts it
        // back so later tests still see it.
        ModList.get().loadedMods.run { remove("computercraft"); try { CCRegistration.register() } finally { add("computercraft") } }
        assertEquals(before, getGenericSources().size)
    }
}
