/*
 * Draws a Package Wormhole's block entity. After the default smart renderer, it draws the box the
 * entity reports, scaled by its animation. While no box is shown or the box is below full size, it
 * also draws an ender pearl that turns to face the local player. Each pass pushes and pops the
 * pose stack around its own transforms.
 */
package com.dorretro.createadvlogistics.content.packageWormhole

import com.mojang.blaze3d.vertex.PoseStack
import com.simibubi.create.foundation.blockEntity.renderer.SmartBlockEntityRenderer
import dev.engine_room.flywheel.lib.transform.TransformStack
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider
import net.minecraft.core.Direction
import net.minecraft.world.item.ItemDisplayContext
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.phys.Vec3
import org.joml.Vector3f
import kotlin.math.PI
import kotlin.math.atan2

class PackageWormholeRenderer(context: BlockEntityRendererProvider.Context) :
    SmartBlockEntityRenderer<PackageWormholeBlockEntity>(context) {

    override fun renderSafe(
        be: PackageWormholeBlockEntity,
        partialTicks: Float,
        ms: PoseStack,
        buffer: MultiBufferSource,
        light: Int,
        overlay: Int
    ) {
        super.renderSafe(be, partialTicks, ms, buffer, light, overlay)
        // Render the animated package
        val renderedBox: ItemStack = be.getRenderedBox()
        // The box is centred in the block, lifted 0.125 and scaled by getBoxScale times 1.49, so a
        // box at scale 1 draws at 1.49 times its FIXED item size.
        if (!renderedBox.isEmpty) {
            ms.pushPose()
            val msr = TransformStack.of(ms)
            msr.translate(
                Vec3.atLowerCornerOf(Direction.NORTH.getNormal())
                    .scale(0.0))
                .translate(0.5f, 0.5f, 0.5f)
                .translate(0f, 0.125f, 0f)
                .scale(be.getBoxScale(partialTicks) * 1.49f)
            Minecraft.getInstance().itemRenderer
                .renderStatic(null, renderedBox, ItemDisplayContext.FIXED,
                    false, ms, buffer, be.getLevel(), light, overlay, 0)
            ms.popPose()
        }

        // Render the "presence indicator"
        if ((renderedBox.isEmpty || be.getBoxScale(partialTicks) < 1.0)) {
            // Without a local player there is nothing to face, so the indicator is skipped; the
            // box has already been drawn at this point.
            if (Minecraft.getInstance().player == null) return
            ms.pushPose()
            val msr = TransformStack.of(ms)
            val relVec = Vector3f(be.getBlockPos().x.toFloat(),
                be.getBlockPos().y.toFloat(), be.getBlockPos().z.toFloat())
                .add(Vector3f(0.5f, 0.6f, 0.5f))
                .sub(Minecraft.getInstance().player!!.position().toVector3f())
            // Removing the y component leaves the horizontal vector from the player's position to
            // a point 0.6 above the block's base centre. JOML's sub and normalize change relVec in
            // place.
            val relVecProj = relVec.sub(Vector3f(0f, 1f, 0f).mul(relVec.dot(Vector3f(0f, 1f, 0f))))
            val relVecProjNorm = relVecProj.normalize()
            val angle = atan2(relVecProjNorm.z.toDouble(), relVecProjNorm.x.toDouble()).toFloat()
            msr.translate(0.5f, 0.6f, 0.5f)
                .scale(0.55f)
                .rotate(-((angle + PI.toFloat() / 2).mod(2 * PI.toFloat())), Direction.UP)
            Minecraft.getInstance().itemRenderer
                .renderStatic(null, ItemStack(Items.ENDER_PEARL),
                    ItemDisplayContext.FIXED, false, ms, buffer,
                    be.getLevel(), light, overlay, 0)
            ms.popPose()
        }
    }
}
