// Stand-in for Minecraft's ServerPlayerGameMode: a player's clicks on blocks and items, handled as the server does.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    protected final Player player;

    public ServerPlayerGameMode(Player player) { this.player = player; }

    /**
     * No spectator or item-cooldown checks here, unlike Minecraft.
     */
    public InteractionResult useItemOn(Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.getBlockState(hit.getBlockPos());
        boolean holding = !player.getMainHandItem().isEmpty() || !player.getItemInHand(InteractionHand.OFF_HAND).isEmpty();
        if (!(player.isShiftKeyDown() && holding)) {
            ItemInteractionResult result = state.useItemOn(player.getItemInHand(hand), level, player, hand, hit);
            if (result.consumesAction()) return result.result();
            if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult plain = state.useWithoutItem(level, player, hit);
                if (plain.consumesAction()) return plain;
            }
        }
        if (stack.isEmpty()) return InteractionResult.PASS;
        return stack.useOn(new UseOnContext(player, hand, hit));
    }

    public InteractionResult useItem(Level level, ItemStack stack, InteractionHand hand) {
        InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
        ItemStack after = result.getObject();
        if (after != stack || after.isEmpty()) player.setItemInHand(hand, after.isEmpty() ? ItemStack.EMPTY : after);
        return result.getResult();
    }

    /**
     * Only removes the block; Minecraft also checks the game mode, calls playerWillDestroy and
     * drops loot.
     */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        if (level.getBlockState(pos).isAir()) return false;
        return level.removeBlock(pos, false);
    }
}
