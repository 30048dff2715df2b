// Stand-in for DataFixerUpper's MapCodec: here only a block's codec, which rebuilds the block from its properties.
package com.mojang.serialization;

import java.util.function.Function;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class MapCodec<A> {
    private final Function<BlockBehaviour.Properties, A> factory;

    public MapCodec(Function<BlockBehaviour.Properties, A> factory) { this.factory = factory; }

    /**
     * Takes Properties directly, not serialized data.
     */
    public A decode(BlockBehaviour.Properties properties) { return factory.apply(properties); }
}
