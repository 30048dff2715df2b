// Stand-in for Minecraft's BlockItem: places its block where used and applies the stack's block entity data.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        // Minecraft fills Item.BY_BLOCK when items are registered, not from this constructor.
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return block; }

    @Override
    public InteractionResult useOn(UseOnContext context) { return place(new BlockPlaceContext(context)); }

    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace())
            return InteractionResult.FAIL;
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = block.getStateForPlacement(context);
        if (state == null || !level.setBlock(pos, state, 11))
            return InteractionResult.FAIL;
        ItemStack stack = context.getItemInHand();
        updateCustomBlockEntityTag(level, pos, stack);
        // Always shrinks by one, unlike Minecraft, which keeps the stack for players with infinite
        // materials and also runs setPlacedBy, sounds and game events.
        stack.shrink(1);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    private static void updateCustomBlockEntityTag(Level level, BlockPos pos, ItemStack stack) {
        CustomData data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (data == null || blockEntity == null)
            return;
        CompoundTag tag = data.copyTag();
        ResourceLocation type = BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(blockEntity.getType());
        if (type == null || !type.equals(ResourceLocation.tryParse(tag.getString("id"))))
            return;
        blockEntity.loadCustomOnly(tag, level.registryAccess());
        blockEntity.setChanged();
    }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }
}
