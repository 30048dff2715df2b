// Stand-in for Create's AllBlocks: the Create blocks the mod names, registered with their block items under create: ids.
package com.simibubi.create;

import com.simibubi.create.content.redstone.link.RedstoneLinkBlock;
import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AllBlocks {
    /**
     * These are plain Blocks with default properties, so they carry none of the behaviour or block
     * entities of Create's packager, frogport, gauge, casing and cardboard blocks.
     */
    public static final BlockEntry<Block> PACKAGER = block("packager", Block::new);
    public static final BlockEntry<Block> PACKAGE_FROGPORT = block("package_frogport", Block::new);
    public static final BlockEntry<Block> FACTORY_GAUGE = block("factory_gauge", Block::new);
    public static final BlockEntry<RedstoneLinkBlock> REDSTONE_LINK = block("redstone_link", RedstoneLinkBlock::new);
    public static final BlockEntry<Block> ANDESITE_CASING = block("andesite_casing", Block::new);
    public static final BlockEntry<Block> CARDBOARD_BLOCK = block("cardboard_block", Block::new);

    private static <T extends Block> BlockEntry<T> block(String id, Function<BlockBehaviour.Properties, T> factory) {
        T block = Registry.register(BuiltInRegistries.BLOCK, Create.asResource(id), factory.apply(BlockBehaviour.Properties.of()));
        Registry.register(BuiltInRegistries.ITEM, Create.asResource(id), new BlockItem(block, new Item.Properties()));
        return new BlockEntry<>(block);
    }

    public static class BlockEntry<T extends Block> implements ItemLike {
        private final T block;

        BlockEntry(T block) { this.block = block; }

        public T get() { return block; }

        public boolean isIn(ItemStack stack) { return stack.is(asItem()); }

        @Override
        public Item asItem() { return block.asItem(); }
    }
}
