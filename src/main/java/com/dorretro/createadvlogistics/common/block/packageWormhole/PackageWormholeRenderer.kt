/*
 * Draws a wormhole block entity on top of the base smart renderer. When a package is shown, its
 * item is drawn at the block centre, raised by 0.125 and scaled by the block's box scale. Whenever
 * no box is shown or the box scale is below 1, a pearl item is drawn at (0.5, 0.6, 0.5) and turned
 * about the vertical axis to face the local player, so both can appear while the box is growing.
 */
package com.dorretro.createadvlogistics.common.block.packageWormhole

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

class PackageWormholeRenderer(context: BlockEntityRendererProvider.Context) :
    SmartBlockEntityRenderer<PackageWormholeBlockEntity>(context) {

    override fun renderSafe(
        be: PackageWormholeBlockEntity,
        partialTicks: Float,
        ms: PoseStack,
        buffer: MultiBufferSource,
        light: Int,
        overlay: Int,
    ) {
        super.renderSafe(be, partialTicks, ms, buffer, light, overlay)

        val renderedBox = be.renderedBox
        if (!renderedBox.m_41619_()) {
            ms.m_85836_()

            val msr = TransformStack.of(ms).translate(Vec3.m_82528_(Direction.NORTH.m_122436_()).m_82490_(0.0)).translate(0.5f, 0.5f, 0.5f)
                .translate(0.0f, 0.125f, 0.0f).scale(be.getBoxScale(partialTicks) * 1.49f)

            Minecraft.m_91087_().m_91291_().m_269491_(null, renderedBox, ItemDisplayContext.FIXED, false, ms, buffer, be.m_58904_(), light, overlay, 0)
            ms.m_85849_()
        }

        if (renderedBox.m_41619_() || be.getBoxScale(partialTicks) < 1.0) {
            ms.m_85836_()
            val msr = TransformStack.of(ms)
            if (Minecraft.m_91087_().f_91074_ == null)
                return
            val player = Minecraft.m_91087_().f_91074_!!
            // Turn the pearl horizontally towards the player
            var relVec = Vector3f(be.m_58899_().m_123341_().toFloat(), be.m_58899_().m_123342_().toFloat(), be.m_58899_().m_123343_().toFloat()).add(Vector3f(0.5f, 0.6f, 0.5f)).sub(player.m_20182_().m_252839_())
            // Subtracting the projection onto the up axis removes the vertical component, so only
            // the horizontal direction from player to pearl remains before normalising.
            relVec = relVec.sub(Vector3f(0f, 1f, 0f).mul(relVec.dot(Vector3f(0f, 1f, 0f)))).normalize()
            // atan2 gives the direction's angle in the x-z plane, measured from +x.
            var angle = Math.atan2(relVec.z.toDouble(), relVec.x.toDouble()).toFloat()

            // The angle is shifted by a quarter turn, wrapped into 0 to 2π and negated; a player
            // due west of the block gives angle 0 and a rotation of -π/2.
            msr.translate(0.5f, 0.6f, 0.5f)
                .scale(0.55f)
                .rotate(-((angle + (Math.PI.toFloat() / 2f)).mod(2f * Math.PI.toFloat())), Direction.UP)

            Minecraft.m_91087_().m_91291_().m_269491_(null, ItemStack(Items.f_42584_), ItemDisplayContext.FIXED, false, ms, buffer, be.m_58904_(), light, overlay, 0)
            ms.m_85849_()
        }
    }
}
