/*
 * Turns the wormhole block into an item that is tuned by right-clicking a wormhole block entity
 * without sneaking. Tuning writes the clicked dimension and packed position into the stack's
 * BlockEntityTag, the vanilla key whose contents a placed block entity receives. Tuned stacks
 * glint and, once Target is present, show two extra tooltip lines; the client handler reads the
 * same Target and TargetDim keys to outline the target.
 */
package com.dorretro.createadvlogistics.common.block.packageWormhole

import com.dorretro.createadvlogistics.CreateAdvLogistics
import com.dorretro.createadvlogistics.common.setup.Registration
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import net.minecraft.nbt.CompoundTag

class PackageWormholeItem : BlockItem(Registration.PACKAGE_WORMHOLE.get(), Item.Properties()) {

    override fun m_5812_(pStack: ItemStack): Boolean {
        return isTuned(pStack)
    }

    override fun m_7373_(pStack: ItemStack, pLevel: Level?, pTooltip: MutableList<Component?>, pFlag: TooltipFlag) {
        super.m_7373_(pStack, pLevel, pTooltip, pFlag)

        if (!isTuned(pStack)) return
        if (pStack.m_41783_() == null) return

        val beTag = pStack.m_41783_()!!.m_128469_("BlockEntityTag")

        if (!beTag.m_128441_("Target")) return

        CreateAdvLogistics.lang().translate("package_wormhole.tooltip").style(ChatFormatting.GOLD).addTo(pTooltip)
        CreateAdvLogistics.lang().translate("package_wormhole.tooltip_clear").style(ChatFormatting.GRAY).addTo(pTooltip)
    }

    override fun m_6225_(pContext: UseOnContext): InteractionResult {
        val stack = pContext.m_43722_()
        val pos = pContext.m_8083_()
        val level = pContext.m_43725_()
        val player = pContext.m_43723_() ?: return InteractionResult.FAIL

        // Sneaking skips tuning, so the item places its block as a normal block item.
        if (player.m_6144_()) {
            return super.m_6225_(pContext)
        }

        // A new BlockEntityTag replaces any earlier one, so tuning again overwrites the previous
        // target rather than adding to it.
        if (level.m_7702_(pos) is PackageWormholeBlockEntity) {
            val tag = stack.m_41784_()
            val beTag = CompoundTag()
            beTag.m_128359_("TargetDim", level.m_46472_().m_135782_().toString())
            beTag.m_128356_("Target", pos.m_121878_())
            tag.m_128365_("BlockEntityTag", beTag)
            stack.m_41751_(tag)

            player.m_5661_(CreateAdvLogistics.lang().translate("package_wormhole.tuned").component(), true)
            return InteractionResult.SUCCESS
        }

        return super.m_6225_(pContext)
    }

    companion object {
        /**
         * Only the presence of BlockEntityTag is checked, not Target inside it, which is why the
         * tooltip and client handler check Target themselves.
         */
        fun isTuned(pStack: ItemStack): Boolean {
            if (!pStack.m_41782_()) return false
            val tag = pStack.m_41783_()!!
            if (!tag.m_128441_("BlockEntityTag")) return false
            return true
        }
    }
}
