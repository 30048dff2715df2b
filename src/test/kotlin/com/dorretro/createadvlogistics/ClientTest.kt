/*
 * Client-side tests against the test world's mod. They check the outline a tuned wormhole gets on
 * a client tick and when it is missing. They also check the item draws of the registered block
 * entity renderers, the splitter's Flywheel tray pose, the filter menu's screen and the wormhole's
 * ponder scenes. Each test leaves the shared Minecraft instance without level or player.
 */
package com.dorretro.createadvlogistics

import com.dorretro.createadvlogistics.content.packageSplitter.*
import com.dorretro.createadvlogistics.content.packageWormhole.*
import com.dorretro.createadvlogistics.infra.setup.Registration as R
import com.mojang.blaze3d.vertex.PoseStack
import dev.engine_room.flywheel.api.visualization.VisualizationContext
import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer
import net.createmod.catnip.outliner.Outliner
import net.createmod.ponder.foundation.PonderIndex
import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags.HIGH_LOGISTICS
import net.minecraft.client.Minecraft
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.player.LocalPlayer
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.blockentity.*
import net.minecraft.core.*
import net.minecraft.world.InteractionHand.MAIN_HAND
import net.minecraft.world.item.*
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.phys.AABB
import net.neoforged.neoforge.client.event.ClientTickEvent
import org.joml.Matrix4f
import org.junit.jupiter.api.*
import org.junit.jupiter.api.Assertions.*

class ClientTest {
    private val mod = TestWorld.mod
    private val mc = Minecraft.getInstance()
    private val outlines = Outliner.getInstance().outlines
    private val pos = BlockPos(0, 64, 0)

    // Places a wormhole at pos in the given level, which is the overworld unless another is
    // passed.
    private fun world(l: ClientLevel = ClientLevel(Level.OVERWORLD)) = l.apply { setBlockAndUpdate(pos, R.PACKAGE_WORMHOLE.get().defaultBlockState()) }

    // Clicking the placed wormhole with a fresh wormhole item tunes that item to it. The player
    // then stands at z 63.5, which gets an outline, while the 64.5 used by the range case does
    // not. Any outline made during setup is cleared.
    private fun tuned() = LocalPlayer(world().also { mc.level = it }).apply {
        setItemInHand(MAIN_HAND, ItemStack(R.PACKAGE_WORMHOLE.get()))
        TestWorld.click(this, pos)
        setPos(.5, 64.0, 63.5)
        mc.player = this
        outlines.clear()
    }

    private fun tick() = mod.gameBus.post(ClientTickEvent.Post())

    // Resets the shared client so one test's level or player does not leak into the next.
    @AfterEach
    fun reset() = run { mc.level = null; mc.player = null }

    @Test
    fun `a client tick outlines the target`() {
        tuned()
        tick()
        // single() also asserts that exactly one outline exists.
        val (k, o) = outlines.entries.single()
        assertEquals(org.apache.commons.lang3.tuple.Pair.of(mc.level.getBlockEntity(pos), 0), k)
        // The outline box is the block shrunk by 1/128 on every face.
        assertEquals(AABB(pos).inflate(-1 / 128.0), o.box)
        // The colour is accepted as either of two values, so only membership is checked.
        assertEquals(listOf(1 / 32f, false, true), listOf(o.params.lineWidth, o.params.lineNormals, o.params.rgb in setOf(0x708DAD, 0x90ADCD)))
    }

    @Test
    fun `no outline if untuned, other dimension, out of range, no level or player`() {
        // Each lambda breaks one condition after a fresh tuned setup. In order: a new untuned
        // item, a Nether level, standing one block further away, no level, and no player. The
        // index in the message names the failing case.
        listOf({ mc.player.setItemInHand(MAIN_HAND, ItemStack(R.PACKAGE_WORMHOLE.get())) },
            { mc.level = world(ClientLevel(Level.NETHER)) }, { mc.player.setPos(.5, 64.0, 64.5) }, { mc.level = null }, { mc.player = null }
        ).forEachIndexed { i, c -> tuned(); c(); tick(); assertTrue(outlines.isEmpty(), "case $i") }
    }

    // Rounds the 16 matrix entries to thousandths so float noise does not break equality.
    private fun m(m: Matrix4f) = m.get(FloatArray(16)).map { Math.round(it * 1e3f) }

    // This is the expected pose of a diamond box: the x position, y 0.625 (0.5 centre plus the
    // 0.125 lift), and a scale of s times 1.49.
    private fun box(x: Float, s: Float = 1f) = Items.DIAMOND to m(Matrix4f().translate(x, .625f, .5f).scale(s * 1.49f))

    // Creates the registered renderer for the entity's type and renders it once. It returns the
    // item and rounded pose of every item draw that was recorded.
    private fun draws(be: BlockEntity, pt: Float = 0f) = PoseStack().let { ms ->
        mc.itemRenderer.draws.clear()
        (mod.renderers.blockEntityRenderers[be.type]!!.create(BlockEntityRendererProvider.Context()) as BlockEntityRenderer<BlockEntity>)
            .render(be, pt, ms, object : MultiBufferSource {}, 0, 0)
        // clear() is true only when every push was popped again.
        assertTrue(ms.clear())
        mc.itemRenderer.draws.map { it.stack.item to m(it.pose) }
    }

    @Test
    fun `registered renderers, visual and screen work`() {
        val level = world()
        val w = level.getBlockEntity(pos) as PackageWormholeBlockEntity
        // With no player, the wormhole draws nothing.
        assertTrue(draws(w).isEmpty())
        // Once a player is present, an ender pearl is drawn at y 0.6, scaled 0.55 and turned about
        // y.
        mc.player = LocalPlayer(level).apply { setPos(-9.5, 70.0, .5) }
        val pearl = Items.ENDER_PEARL to m(Matrix4f().translate(.5f, .6f, .5f).scale(.55f).rotateY(-1.5708f))
        assertEquals(listOf(pearl), draws(w))
        w.heldBox = ItemStack(Items.DIAMOND)
        assertEquals(listOf(box(.5f)), draws(w))
        // Ten of 20 outward ticks at partial 0 give box scale 0.5, and the pearl is drawn after
        // the box.
        w.animationTicks = 10
        assertEquals(listOf(box(.5f, .5f), pearl), draws(w))

        val s = PackageSplitterBlockEntity(pos.above(), R.PACKAGE_SPLITTER.get().defaultBlockState())
        s.previouslyUnwrapped = ItemStack(Items.DIAMOND)
        s.animationTicks = 13
        s.animationDirection = Direction.EAST
        // Thirteen ticks east at partial 0.5 put the box one full block east, at x 1.5.
        assertEquals(listOf(box(1.5f)), draws(s, .5f))

        // The visual is created at partial 0.5, and its tray pose starts one block east of the
        // splitter.
        val v = SimpleBlockEntityVisualizer.getVisualizer(R.PACKAGE_SPLITTER_BE.get())!!.createVisual(VisualizationContext(), s, .5f) as PackageSplitterVisual<*>
        assertTrue("package_splitter/tray" in "${v.tray.model}")
        fun at(x: Float) = m(Matrix4f().translate(x + .5f, 65.5f, .5f).rotateY(-1.5708f).translate(-.5f, -.5f, -.5f))
        assertEquals(at(1f), m(v.tray.pose))
        v.beginFrame { .5f }
        s.animationTicks = 0
        // The second frame runs after the animation has ended. The tray returns to x 0, and its
        // pose has changed twice.
        v.beginFrame { .5f }
        assertEquals(listOf(at(0f), 2), listOf(m(v.tray.pose), v.tray.changes))

        // The filter menu type has a screen registered for it.
        assertTrue(R.PACKAGE_CONTENT_FILTER_MENU.get() in mod.screens.screens)
    }

    @Test
    fun `ponder scenes of the wormhole are registered and build`() {
        // Reloading the index collects the mod's scenes before they are filtered by component.
        PonderIndex.reload()
        val scenes = PonderIndex.getScenes().filter { it.component == R.PACKAGE_WORMHOLE.id }
        // The order matters: the same-dimension scene comes first, then the inter-dimension one.
        assertEquals(listOf("package_wormhole/same_dim", "package_wormhole/inter_dim"), scenes.map { it.schematicPath })
        assertTrue(scenes.all { HIGH_LOGISTICS in it.highlightedTags })
        assertTrue(R.PACKAGE_WORMHOLE.id in PonderIndex.getTags()[HIGH_LOGISTICS]!!)
        // Building the second scene checks that it builds and carries the expected title.
        assertEquals("Sending packages across dimensions with a Package Wormhole", scenes[1].build().title)
    }
}
