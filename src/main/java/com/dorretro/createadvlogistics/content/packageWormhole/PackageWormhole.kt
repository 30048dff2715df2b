/*
 * Handles a wormhole block that takes its properties from Create's packager and is backed by
 * PackageWormholeBlockEntity. Right-clicking with an ender pearl puts pearls into slot 1 of the
 * block entity's inventory. With an empty tray, clicking with a package hands one package to the
 * block entity's sendBox. Once the tray holds a box, any other click returns that box to the
 * player. State only changes on the server, and while animationTicks is above zero package clicks
 * are ignored.
 */
package com.dorretro.createadvlogistics.content.packageWormhole

import com.simibubi.create.AllBlocks
import com.simibubi.create.AllItems
import com.simibubi.create.AllSoundEvents
import com.simibubi.create.content.logistics.box.PackageItem
import com.simibubi.create.foundation.block.IBE
import com.dorretro.createadvlogistics.infra.setup.Registration
import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.ItemInteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.pathfinder.PathComputationType
import net.minecraft.world.phys.BlockHitResult

class PackageWormhole : Block(BlockBehaviour.Properties.ofFullCopy(AllBlocks.PACKAGER.get())), IBE<PackageWormholeBlockEntity> {

    override fun getBlockEntityType(): BlockEntityType<out PackageWormholeBlockEntity> =
        Registration.PACKAGE_WORMHOLE_BE.get()

    override fun getBlockEntityClass(): Class<PackageWormholeBlockEntity> = PackageWormholeBlockEntity::class.java

    override fun useItemOn(
        stack: ItemStack,
        state: BlockState,
        worldIn: Level,
        pos: BlockPos,
        player: Player,
        handIn: InteractionHand,
        hitResult: BlockHitResult
    ): ItemInteractionResult {
        // A wrench, a frogport or another wormhole skips all of the logic below, so the default
        // block interaction handles these items instead.
        if (AllItems.WRENCH.isIn(stack)) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
        if (AllBlocks.PACKAGE_FROGPORT.isIn(stack)) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
        if (stack.`is`(Registration.PACKAGE_WORMHOLE.get().asItem())) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION

        // The lambda runs only when a block entity is present; afterwards the run block returns
        // sidedSuccess for the running side, so the method ends there.
        return onBlockEntityUse(worldIn, pos) { be ->
            if (stack.`is`(Items.ENDER_PEARL)) {
                if (worldIn.isClientSide) return@onBlockEntityUse InteractionResult.SUCCESS
                // A copy of the whole held stack is inserted, and whatever the inventory hands
                // back replaces the item in the player's hand, so only the pearls that did not fit
                // stay there.
                player.setItemInHand(handIn, be.inventory.insertItem(1, stack.copy(), false))
                AllSoundEvents.DEPOT_PLOP.playOnServer(worldIn, pos)
                if (stack.isEmpty) player.setItemInHand(handIn, ItemStack.EMPTY)
                return@onBlockEntityUse InteractionResult.SUCCESS
            }
            if (be.heldBox.isEmpty) {
                // While the tray is still animating, the click is used up but nothing happens.
                if (be.animationTicks > 0) return@onBlockEntityUse InteractionResult.SUCCESS
                if (!PackageItem.isPackage(stack)) return@onBlockEntityUse InteractionResult.SUCCESS
                if (worldIn.isClientSide) return@onBlockEntityUse InteractionResult.SUCCESS
                val singleStack = stack.copy()
                // First a trial send with simulate set, on a copy, checks that the box would be
                // accepted; only then does the real send run and one item leave the hand, so a
                // stack of one package empties the hand.
                if (!be.sendBox(singleStack, true)) return@onBlockEntityUse InteractionResult.SUCCESS
                val insert = stack.copy()
                be.sendBox(insert, false)
                stack.shrink(1)
                AllSoundEvents.DEPOT_PLOP.playOnServer(worldIn, pos)
                if (stack.isEmpty) player.setItemInHand(handIn, ItemStack.EMPTY)
                return@onBlockEntityUse InteractionResult.SUCCESS
            } else {
                if (be.animationTicks > 0) return@onBlockEntityUse InteractionResult.SUCCESS
                if (!worldIn.isClientSide) {
                    // Gives the player a copy of the held box, then clears the tray and calls
                    // notifyUpdate so clients see the tray empty.
                    player.inventory.placeItemBackInInventory(be.heldBox.copy())
                    AllSoundEvents.playItemPickup(player)
                    be.heldBox = ItemStack.EMPTY
                    be.notifyUpdate()
                }
                return@onBlockEntityUse InteractionResult.SUCCESS
            }
        }.consumesAction().run {
            return ItemInteractionResult.sidedSuccess(worldIn.isClientSide)
        }
    }

    /**
     * Mob pathfinding never treats this block as passable.
     */
    override fun isPathfindable(state: BlockState, pathComputationType: PathComputationType): Boolean = false

    override fun onRemove(
        pState: BlockState,
        pLevel: Level,
        pPos: BlockPos,
        pNewState: BlockState,
        pMovedByPiston: Boolean
    ) {
        // Passes removal to IBE's handler for the block entity; pMovedByPiston is not passed
        // along.
        IBE.onRemove(pState, pLevel, pPos, pNewState)
    }
}
