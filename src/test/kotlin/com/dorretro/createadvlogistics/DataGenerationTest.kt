/*
 * Data generation tests. The first runs a full gather into a temp dir and reads chosen JSON files
 * back. It checks block states, tags, loot, lang, recipes, an advancement and the total file
 * count. The second shows that the block state, language and loot providers each fail on a missing
 * model, a repeated lang key or a block without loot.
 */
package com.dorretro.createadvlogistics

import com.dorretro.createadvlogistics.infra.data.*
import com.dorretro.createadvlogistics.infra.setup.Registration
import com.google.gson.*
import java.nio.file.*
import net.minecraft.core.registries.*
import net.minecraft.data.*
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.neoforged.bus.api.BusBuilder
import net.neoforged.fml.loading.StandInLauncher
import net.neoforged.neoforge.common.data.ExistingFileHelper
import net.neoforged.neoforge.registries.*
import org.junit.jupiter.api.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.io.TempDir

class DataGenerationTest {
    @TempDir lateinit var dir: Path
    private val c = "createadvlogistics"
    /**
     * Touching TestWorld.mod sets up the mod before any test in this class runs.
     */
    init { TestWorld.mod }

    /**
     * Walks a path of keys into the JSON, where an Int indexes an array and a String reads a
     * field. For example, get(f, "pools", 0) reads pools[0].
     */
    private fun get(f: String, vararg p: Any): JsonElement = p.fold(JsonParser.parseString(Files.readString(dir.resolve("$f.json")))) { e, k ->
        if (k is Int) e.asJsonArray[k] else e.asJsonObject[k as String] }
    /**
     * Checks the message of the exception's cause where it has one, otherwise its own message, and
     * compares only the prefix.
     */
    private fun fails(msg: String, run: () -> Unit) =
        assertTrue(assertThrows<Exception>(run).let { it.cause ?: it }.message!!.startsWith(msg))

    @Test
    fun `a data run writes the mod's resources`() {
        StandInLauncher.gatherData(dir)
        val a = "assets/$c/"
        val d = "data/$c/"
        val radio = get(a + "blockstates/redstone_radio", "variants").asJsonObject
        // Six facings times two powered values gives 12 variants.
        assertEquals(12, radio.size())
        for ((f, xy) in mapOf("north" to "270 180", "east" to "270 270", "south" to "270 0", "west" to "270 90", "up" to "0 180", "down" to "180 180"))
            for (p in listOf(true, false)) {
                val v = radio["facing=$f,powered=$p"].asJsonObject
                // A missing x or y counts as 0; for example, south has neither and reads as "270
                // 0".
                assertEquals(xy, "${v["x"]?.asInt ?: 0} ${v["y"]?.asInt ?: 0}")
                // Variants with x 270, which are the four horizontal facings, use the vertical
                // model. Powered variants add _powered.
                assertEquals("$c:block/redstone_radio/radio" + (if (xy[0] == '2') "_vertical" else "") + (if (p) "_powered" else ""), v["model"].asString)
            }
        assertEquals(listOf(180, 270, 0, 90),
            listOf("north", "east", "south", "west").map { get(a + "blockstates/package_splitter", "variants", "facing=$it").asJsonObject["y"]?.asInt ?: 0 })
        val ids = listOf("redstone_radio", "package_wormhole", "package_splitter")
        for (t in listOf("minecraft/tags/block/mineable/pickaxe", "minecraft/tags/block/needs_iron_tool", "create/tags/block/wrench_pickup"))
            // Each tag lists the three blocks in registration order.
            assertEquals(ids.map { "$c:$it" }, get("data/$t", "values").asJsonArray.map { it.asString })
        for (b in ids) assertEquals("$c:$b", get(d + "loot_table/blocks/$b", "pools", 0, "entries", 0, "name").asString)
        get(a + "lang/en_us", "$c.ponder.package_wormhole_same_dim.header").asString
        assertEquals("""{"type":"minecraft:crafting_shaped","category":"misc","key":{"I":{"item":"minecraft:iron_nugget"},"C":{"item":""" +
            """"create:cardboard_block"}},"pattern":["ICI"],"result":{"count":1,"id":"$c:package_content_filter"}}""", get(d + "recipe/package_content_filter").toString())
        get(d + "advancement/recipes/misc/package_content_filter", "criteria", "has_cardboard_block", "trigger").asString
        // Both clearing recipes are under the minecraft namespace; a missing file throws on read.
        for (r in listOf("package_wormhole", "package_content_filter")) get("data/minecraft/recipe/${r}_clear")
        // Every generated file is counted, so any added or missing output changes the total.
        assertEquals(26, Files.walk(dir).filter(Files::isRegularFile).count())
    }

    @Test
    fun `a missing model, a repeated lang key or a block without loot fails`() {
        // The file helper only sees the empty temp dir, so the first model the block states refer
        // to is missing.
        fails("Model at $c:block/redstone_radio/radio") { ModBlockStates(PackOutput(dir), ExistingFileHelper(listOf(dir))).run(CachedOutput.NO_CACHE) }
        val lang = ModLanguageProvider(PackOutput(dir))
        // addTranslations is reached by reflection. Calling it a second time on the same provider
        // adds every key again.
        val add = ModLanguageProvider::class.java.getDeclaredMethod("addTranslations").apply { isAccessible = true }
        add(lang)
        fails("Duplicate translation key $c.ponder.") { add(lang) }

        val extra = DeferredRegister.createBlocks(c)
        val block = extra.register("unlooted") { Block(BlockBehaviour.Properties.of()) }
        // Fires the block register event on a private bus so the extra block is registered into
        // the built-in registry.
        BusBuilder.builder().build().also { extra.register(it) }.post(RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK))
        // Puts the block into the private entries map of Registration.BLOCKS so the loot provider
        // sees it. The finally block removes it again so other tests are unaffected.
        val entries = DeferredRegister::class.java.getDeclaredField("entries").apply { isAccessible = true }.get(Registration.BLOCKS) as MutableMap<Any, Any>
        entries[block] = block
        try {
            fails("Missing loottable '$c:blocks/unlooted'") { StandInLauncher.gatherData(dir) }
        } finally {
            entries.remove(block)
        }
    }
}
