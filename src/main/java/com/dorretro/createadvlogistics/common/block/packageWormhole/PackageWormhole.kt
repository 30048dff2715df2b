/*
 * A block with Create's packager physical properties that owns a PackageWormholeBlockEntity and
 * routes right-clicks by the held item. Wrenches, frogports and the wormhole's own item pass
 * through untouched. Echo shards go into inventory slot 1. When no box is held, a package is
 * handed to the block entity's sendBox. When a box is held, any other click takes it back.
 * Inventory changes happen only on the server, while the client still reports SUCCESS.
 */
package com.dorretro.createadvlogistics.common.block.packageWormhole

import com.simibubi.create.AllBlocks
import com.simibubi.create.AllItems
import com.simibubi.create.AllSoundEvents
import com.simibubi.create.content.logistics.box.PackageItem
import com.simibubi.create.foundation.block.IBE
import com.dorretro.createadvlogistics.common.setup.Registration
import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.pathfinder.PathComputationType
import net.minecraft.world.phys.BlockHitResult

class PackageWormhole : Block(BlockBehaviour.Properties.copy(AllBlocks.PACKAGER.get())), IBE<PackageWormholeBlockEntity> {
    override fun getBlockEntityClass() = PackageWormholeBlockEntity::class.java
    override fun getBlockEntityType() = Registration.PACKAGE_WORMHOLE_BE.get() as BlockEntityType<out PackageWormholeBlockEntity>

    override fun use(
        state: BlockState,
        worldIn: Level,
        pos: BlockPos,
        player: Player,
        handIn: InteractionHand,
        hit: BlockHitResult
    ): InteractionResult {
        val itemInHand = player.getItemInHand(handIn)
        // PASS lets the held item's own use handling run instead of this block's.
        if (AllItems.WRENCH.isIn(itemInHand)) return InteractionResult.PASS
        if (AllBlocks.PACKAGE_FROGPORT.isIn(itemInHand)) return InteractionResult.PASS
        if (itemInHand.`is`(Registration.PACKAGE_WORMHOLE.get().asItem())) return InteractionResult.PASS


        // Whatever the lambda returns, use always ends with SUCCESS, because the trailing let
        // discards the consumesAction result.
        return onBlockEntityUse(worldIn, pos) { be: PackageWormholeBlockEntity ->
            if (itemInHand.`is`(Items.ECHO_SHARD)) {
                if (worldIn.isClientSide) return@onBlockEntityUse InteractionResult.SUCCESS
                // insertItem with simulate false inserts a copy and returns the leftover, which
                // becomes the hand stack; for example, if the slot takes 10 of 16 shards, the hand
                // keeps 6.
                player.setItemInHand(handIn, be.inventory.insertItem(1, itemInHand.copy(), false))
                AllSoundEvents.DEPOT_PLOP.playOnServer(worldIn, pos)
                if (itemInHand.isEmpty)
                    player.setItemInHand(handIn, ItemStack.EMPTY)
                return@onBlockEntityUse InteractionResult.SUCCESS
            }

            if (be.heldBox.isEmpty) {
                // During an animation, clicks are consumed but ignored, so no box is sent or taken
                // mid-animation.
                if (be.animationTicks > 0) return@onBlockEntityUse InteractionResult.SUCCESS
                if (PackageItem.isPackage(itemInHand)) {
                    if (worldIn.isClientSide) return@onBlockEntityUse InteractionResult.SUCCESS
                    // sendBox is called with true first, and only if that returns true is it
                    // called again with false; otherwise the click is consumed and the package
                    // stays in hand.
                    if (!be.sendBox(itemInHand.copy(), true)) return@onBlockEntityUse InteractionResult.SUCCESS
                    be.sendBox(itemInHand.copy(), false)
                    // Only one package leaves the hand per click, so a stack of 3 becomes 2.
                    itemInHand.shrink(1)
                    AllSoundEvents.DEPOT_PLOP.playOnServer(worldIn, pos)
                    if (itemInHand.isEmpty)
                        player.setItemInHand(handIn, ItemStack.EMPTY)
                    return@onBlockEntityUse InteractionResult.SUCCESS
                }
                // Any other item with no held box is consumed without effect.
                return@onBlockEntityUse InteractionResult.SUCCESS
            }
            if (be.animationTicks > 0) return@onBlockEntityUse InteractionResult.SUCCESS
            if (!worldIn.isClientSide) {
                // The box goes into the player's inventory, or is dropped if there is no room;
                // heldBox is then cleared and notifyUpdate syncs the emptied state.
                player.inventory
                    .placeItemBackInInventory(be.heldBox.copy())
                AllSoundEvents.playItemPickup(player)
                be.heldBox = ItemStack.EMPTY
                be.notifyUpdate()
            }
            return@onBlockEntityUse InteractionResult.SUCCESS
        }.consumesAction()
            .let { return InteractionResult.SUCCESS }
    }

    /**
     * Reporting the block as never pathfindable keeps mobs from planning routes through it.
     */
    override fun isPathfindable(pState: BlockState, pLevel: BlockGetter, pPos: BlockPos, pType: PathComputationType): Boolean {
        return false
    }

    override fun onRemove(pState: BlockState, pLevel: Level, pPos: BlockPos, pNewState: BlockState, pMovedByPiston: Boolean) {
        // Removal is handed entirely to the IBE helper, using the old and new states.
        IBE.onRemove(pState, pLevel, pPos, pNewState)
    }
}
