/*
 * Client renderer for the splitter block entity. After the base Create rendering it draws the
 * entity's rendered box as a fixed-context item. The box is pushed along the animation direction
 * by the tray offset for the current partial tick, then centred in the block, lifted and enlarged.
 * The companion supplies the tray partial model.
 */
package com.dorretro.createadvlogistics.content.packageSplitter

import com.dorretro.createadvlogistics.CreateAdvLogistics
import com.mojang.blaze3d.vertex.PoseStack
import com.simibubi.create.foundation.blockEntity.renderer.SmartBlockEntityRenderer
import dev.engine_room.flywheel.lib.model.baked.PartialModel
import dev.engine_room.flywheel.lib.transform.TransformStack
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider
import net.minecraft.world.item.ItemDisplayContext
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.Vec3

/**
 * Draws the box on the splitter's tray, moved towards the side the package came in from while the
 * tray animates; the tray itself is the Flywheel visual's.
 */
class PackageSplitterRenderer(context: BlockEntityRendererProvider.Context) :
    SmartBlockEntityRenderer<PackageSplitterBlockEntity>(context) {

    override fun renderSafe(
        be: PackageSplitterBlockEntity,
        partialTicks: Float,
        ms: PoseStack,
        buffer: MultiBufferSource,
        light: Int,
        overlay: Int
    ) {
        super.renderSafe(be, partialTicks, ms, buffer, light, overlay)
        val renderedBox = be.getRenderedBox()
        // Returning before the push leaves the pose stack exactly as it came in when there is no
        // box.
        if (renderedBox.isEmpty) return
        ms.pushPose()
        // Translations apply in order. First comes the direction's unit normal times the tray
        // offset, then the block centre, then 0.125 up, so the box sits at y 0.625 before the 1.49
        // scale. The test's EAST case with offset 1 lands the box at x 1.5.
        TransformStack.of(ms)
            .translate(Vec3.atLowerCornerOf(be.animationDirection.normal).scale(be.getTrayOffset(partialTicks).toDouble()))
            .translate(0.5f, 0.5f, 0.5f)
            .translate(0f, 0.125f, 0f)
            .scale(1.49f)
        Minecraft.getInstance().itemRenderer
            .renderStatic(null, renderedBox, ItemDisplayContext.FIXED,
                false, ms, buffer, be.getLevel(), light, overlay, 0)
        // Matches the push above; the renderer test checks that the stack ends with one pose.
        ms.popPose()
    }

    companion object {
        private val TRAY = PartialModel.of(CreateAdvLogistics.rl("block/package_splitter/tray"))

        /**
         * The state is ignored, so every splitter state gets the same tray model.
         */
        fun getTrayModel(state: BlockState): PartialModel = TRAY
    }
}
