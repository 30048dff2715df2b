/*
 * Defines the package splitter block, which takes a package from a player's hand and hands it to
 * its block entity, where it is broken into one package per item type; later clicks give the
 * finished packages back. Right-clicks with a wrench, factory gauge or frogport go to default
 * block handling, so those tools keep working on it. The block entity holds all state: the held
 * box, the queue and the animation counter. The block only decides what each click does and runs
 * the split on the server side.
 */
package com.dorretro.createadvlogistics.content.packageSplitter

import com.simibubi.create.AllBlocks
import com.simibubi.create.AllItems
import com.simibubi.create.AllSoundEvents
import com.simibubi.create.content.equipment.wrench.IWrenchable
import com.simibubi.create.content.logistics.box.PackageItem
import com.simibubi.create.foundation.block.IBE
import com.dorretro.createadvlogistics.infra.setup.Registration
import com.dorretro.createadvlogistics.infra.util.WrenchableHorizontalDirectionalBlock
import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.ItemInteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.pathfinder.PathComputationType
import net.minecraft.world.phys.BlockHitResult

class PackageSplitter : WrenchableHorizontalDirectionalBlock(
    BlockBehaviour.Properties.ofFullCopy(AllBlocks.PACKAGER.get())
), IBE<PackageSplitterBlockEntity>, IWrenchable {

    /**
     * Links the block to its registered block entity type and class, so the IBE helpers can look
     * the block entity up.
     */
    override fun getBlockEntityType() = Registration.PACKAGE_SPLITTER_BE.get()
    override fun getBlockEntityClass() = PackageSplitterBlockEntity::class.java

    override fun useItemOn(
        stack: ItemStack,
        state: BlockState,
        level: Level,
        pos: BlockPos,
        player: Player,
        hand: InteractionHand,
        hitResult: BlockHitResult
    ): ItemInteractionResult {
        // These three items are checked before the block entity is looked up, so they never insert
        // or take a package.
        if (AllItems.WRENCH.isIn(stack))
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
        if (AllBlocks.FACTORY_GAUGE.isIn(stack))
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
        if (AllBlocks.PACKAGE_FROGPORT.isIn(stack))
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION

        // Whatever the lambda returns, the let below replaces it with SUCCESS, so every click that
        // reaches this point is consumed, even if no block entity is found.
        return onBlockEntityUseItemOn(level, pos) { be: PackageSplitterBlockEntity ->
            if (be.heldBox.isEmpty) {
                // While the counter runs, clicks do nothing.
                if (be.animationTicks > 0)
                    return@onBlockEntityUseItemOn ItemInteractionResult.SUCCESS

                if (!PackageItem.isPackage(stack))
                    return@onBlockEntityUseItemOn ItemInteractionResult.SUCCESS

                if (level.isClientSide)
                    return@onBlockEntityUseItemOn ItemInteractionResult.SUCCESS

                // Dry run first: splitBox returns false only while animating, so the player's
                // stack is shrunk only when the real split below will start.
                if (!be.splitBox(stack.copy(), true, hitResult.direction))
                    return@onBlockEntityUseItemOn ItemInteractionResult.SUCCESS

                // Passes a copy so the block entity's previouslyUnwrapped never points at the
                // player's stack, which is shrunk right after.
                be.splitBox(stack.copy(), false, hitResult.direction)
                stack.shrink(1)
                AllSoundEvents.DEPOT_PLOP.playOnServer(level, pos)
                if (stack.isEmpty)
                    player.setItemInHand(hand, ItemStack.EMPTY)
                return@onBlockEntityUseItemOn ItemInteractionResult.SUCCESS
            }

            // With a package held, the player can take it only after the animation ends. Because
            // tick refills heldBox from the queue one package at a time, each click retrieves the
            // next split package.
            if (be.animationTicks > 0)  return@onBlockEntityUseItemOn ItemInteractionResult.SUCCESS

            // take the finished package back into the player's inventory
            if (!level.isClientSide) {
                player.inventory.placeItemBackInInventory(be.heldBox.copy())
                AllSoundEvents.playItemPickup(player)
                // Clearing heldBox lets the next server tick move the following queued package in.
                be.heldBox = ItemStack.EMPTY
                be.notifyUpdate()
            }

            return@onBlockEntityUseItemOn ItemInteractionResult.SUCCESS
        }.let {
            ItemInteractionResult.SUCCESS
        }
    }

    /**
     * Mobs never treat the block as passable when pathfinding.
     */
    override fun isPathfindable(state: BlockState, pathComputationType: PathComputationType) = false

    override fun onRemove(
        pState: BlockState,
        pLevel: Level,
        pPos: BlockPos,
        pNewState: BlockState,
        pMovedByPiston: Boolean
    ) {
        // Delegates to IBE so the block entity's destroy runs and drops the held and queued packages.
        IBE.onRemove(pState, pLevel, pPos, pNewState)
    }
}
