// Stand-in for NeoForge's BlockCapability: a named capability of blocks, answered by providers registered per block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class BlockCapability<T, C> {
    private final ResourceLocation name;
    private final Map<BlockEntityType<?>, ICapabilityProvider<? super BlockEntity, C, T>> providers = new LinkedHashMap<>();

    private BlockCapability(ResourceLocation name) { this.name = name; }

    /**
     * Each call makes a new instance and ignores both classes, while NeoForge returns one shared
     * capability per name.
     */
    public static <T, C> BlockCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        return new BlockCapability<>(name);
    }

    public ResourceLocation name() { return name; }

    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        if (blockEntity == null) blockEntity = level.getBlockEntity(pos);
        if (blockEntity == null) return null;
        ICapabilityProvider<? super BlockEntity, C, T> provider = providers.get(blockEntity.getType());
        return provider == null ? null : provider.getCapability(blockEntity, context);
    }

    public boolean hasProvider(BlockEntityType<?> type) { return providers.containsKey(type); }

    @SuppressWarnings("unchecked")
    void addProvider(BlockEntityType<?> type, ICapabilityProvider<?, C, T> provider) {
        // A duplicate throws here, while NeoForge accepts several providers per type.
        if (providers.putIfAbsent(type, (ICapabilityProvider<? super BlockEntity, C, T>) provider) != null)
            throw new IllegalStateException("A provider of " + name + " is already registered for " + type);
    }
}
