/*
 * Draws the package splitter's tray as one instanced Flywheel model and slides it along the block
 * entity's animation direction as the frame is drawn. The constructor and each beginFrame call
 * feed the partial tick into animate, which reads the tray offset from the block entity. The last
 * offset is cached so the instance transform is rebuilt only when the offset changes, and
 * relighting and deletion act on that same tray instance.
 */
package com.dorretro.createadvlogistics.content.packageSplitter

import dev.engine_room.flywheel.api.instance.Instance
import dev.engine_room.flywheel.api.visual.DynamicVisual
import dev.engine_room.flywheel.api.visualization.VisualizationContext
import dev.engine_room.flywheel.lib.instance.InstanceTypes
import dev.engine_room.flywheel.lib.instance.TransformedInstance
import dev.engine_room.flywheel.lib.model.Models
import dev.engine_room.flywheel.lib.visual.AbstractBlockEntityVisual
import dev.engine_room.flywheel.lib.visual.SimpleDynamicVisual
import net.minecraft.world.phys.Vec3
import java.util.function.Consumer

class PackageSplitterVisual<T : PackageSplitterBlockEntity>(
    ctx: VisualizationContext, be: T?, partialTick: Float
) : AbstractBlockEntityVisual<T>(ctx, be, partialTick), SimpleDynamicVisual {

    /**
     * A single transformed instance built from the tray partial that PackageSplitterRenderer picks
     * for this block state; every transform, light update and delete goes through it.
     */
    val tray: TransformedInstance = instancerProvider()
        .instancer(
            InstanceTypes.TRANSFORMED,
            Models.partial(PackageSplitterRenderer.getTrayModel(blockState))
        )
        .createInstance()

    /**
     * NaN never compares equal to any float, including itself, so the first animate call always
     * builds the transform.
     */
    var lastTrayOffset = Float.NaN

    init {
        // Places the tray straight away, so it is positioned before the first frame callback runs.
        animate(partialTick)
    }

    override fun beginFrame(ctx: DynamicVisual.Context) {
        animate(ctx.partialTick())
    }

    fun animate(partialTick: Float) {
        val trayOffset = blockEntity!!.getTrayOffset(partialTick)

        // Leaves the existing transform in place when the offset is unchanged, which avoids
        // marking the instance changed every frame.
        if (trayOffset == lastTrayOffset) {
            return
        } else {
            val facing = blockEntity!!.animationDirection
            val direction = Vec3.atLowerCornerOf(facing.normal)
            // Starts from identity so earlier offsets don't pile up, then moves to the block,
            // shifts along the facing normal scaled by the offset and turns about the block
            // centre; for example, a north normal (0, 0, -1) with offset 0.5 moves the tray half a
            // block toward -Z.
            this.tray.setIdentityTransform()
                .translate(this.visualPosition).translate(direction.scale(trayOffset.toDouble()))
                .rotateYCenteredDegrees(facing.toYRot()).setChanged()

            this.lastTrayOffset = trayOffset
        }
    }

    override fun updateLight(partialTick: Float) {
        relight(this.tray)
    }

    override fun collectCrumblingInstances(consumer: Consumer<Instance?>?) {

    }

    override fun _delete() {
        this.tray.delete()
    }
}
