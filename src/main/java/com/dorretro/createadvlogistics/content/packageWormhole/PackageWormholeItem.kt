/*
 * Places the wormhole block and also tunes itself to a wormhole. Right-clicking an existing
 * wormhole block entity without sneaking stores that block's dimension and packed position in the
 * stack's block-entity data component. That component makes the stack glint and adds tooltip
 * lines, and PackageWormholeClientHandler reads it to outline the target. Sneaking, or clicking
 * any other block, falls through to normal block placement.
 */
package com.dorretro.createadvlogistics.content.packageWormhole

import com.dorretro.createadvlogistics.CreateAdvLogistics
import com.dorretro.createadvlogistics.infra.setup.Registration
import net.minecraft.ChatFormatting
import net.minecraft.core.component.DataComponents
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.component.CustomData
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.block.entity.BlockEntity

class PackageWormholeItem : BlockItem(
    Registration.PACKAGE_WORMHOLE.get(),
    Item.Properties()
) {
    override fun isFoil(pStack: ItemStack): Boolean {
        return isTuned(pStack)
    }

    override fun appendHoverText(
        pStack: ItemStack,
        pContext: TooltipContext,
        pTooltip: MutableList<Component>,
        pFlag: TooltipFlag
    ) {
        super.appendHoverText(pStack, pContext, pTooltip, pFlag)
        if (!isTuned(pStack)) return

        // isTuned only checks that the component exists, so the "Target" key is checked separately
        // before adding any lines.
        if (!pStack.has(DataComponents.BLOCK_ENTITY_DATA))
            return
        val tag = pStack[DataComponents.BLOCK_ENTITY_DATA]!!.copyTag()
        if (!tag.contains("Target")) return

        CreateAdvLogistics.lang()
            .translate("package_wormhole.tooltip")
            .style(ChatFormatting.GOLD)
            .addTo(pTooltip)

        CreateAdvLogistics.lang()
            .translate("package_wormhole.tooltip_clear")
            .style(ChatFormatting.GRAY)
            .addTo(pTooltip)
    }

    override fun useOn(pContext: UseOnContext): InteractionResult {
        val stack = pContext.itemInHand
        val pos = pContext.clickedPos
        val level = pContext.level
        // Returns FAIL when the use has no player.
        val player = pContext.player ?: return InteractionResult.FAIL
        if (player.isShiftKeyDown) {
            // Sneaking always places the block, even when clicking a wormhole, so a tuned stack
            // can still be placed against one.
            return super.useOn(pContext)
        }

        if (level.getBlockEntity(pos) is PackageWormholeBlockEntity) {
            // Builds a fresh tag, so tuning again replaces any earlier target completely.
            val beTag = CompoundTag()
            beTag.putString("TargetDim", level.dimension().location().toString())
            beTag.putLong("Target", pos.asLong())
            // Records the block entity type id beside the target fields; vanilla placement checks
            // this id before copying the data into a placed block entity.
            BlockEntity.addEntityType(beTag, Registration.PACKAGE_WORMHOLE_BE.get())
            stack[DataComponents.BLOCK_ENTITY_DATA] = CustomData.of(beTag)

            player.displayClientMessage(
                CreateAdvLogistics.lang().translate("package_wormhole.tuned").component(),
                true
            )
            return InteractionResult.SUCCESS
        }
        return super.useOn(pContext)
    }

    companion object {
        /**
         * Any block-entity data counts as tuned, even without a "Target" entry.
         */
        fun isTuned(pStack: ItemStack): Boolean {
            return pStack.has(DataComponents.BLOCK_ENTITY_DATA)
        }
    }
}
