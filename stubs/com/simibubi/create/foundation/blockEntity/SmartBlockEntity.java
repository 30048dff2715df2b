// Stand-in for Create's SmartBlockEntity: a block entity with behaviours, first-tick initialization and tagged save data.
package com.simibubi.create.foundation.blockEntity;

import com.simibubi.create.foundation.blockEntity.behaviour.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends BlockEntity {
    private final Map<BehaviourType<?>, BlockEntityBehaviour> behaviours = new LinkedHashMap<>();
    private boolean initialized;
    private boolean chunkUnloaded;

    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        List<BlockEntityBehaviour> list = new ArrayList<>();
        addBehaviours(list);
        list.forEach(b -> behaviours.put(b.getType(), b));
    }

    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

    /**
     * No lazy tick runs in this stub, while Create's SmartBlockEntity also counts down a lazy tick
     * rate and calls lazyTick each time it runs out.
     */
    public void tick() {
        if (!initialized && level != null) {
            initialize();
            initialized = true;
        }
        forEachBehaviour(BlockEntityBehaviour::tick);
    }

    public void initialize() { forEachBehaviour(BlockEntityBehaviour::initialize); }

    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.saveAdditional(tag, registries);
        forEachBehaviour(b -> b.write(tag, registries, clientPacket));
    }

    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.loadAdditional(tag, registries);
        forEachBehaviour(b -> b.read(tag, registries, clientPacket));
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { write(tag, registries, false); }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { read(tag, registries, false); }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        write(tag, registries, true);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) { read(tag, registries, true); }

    public void notifyUpdate() {
        setChanged();
        sendData();
    }

    public void sendData() {
        if (level != null && !level.isClientSide)
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 2 | 4 | 16);
    }

    public void destroy() { forEachBehaviour(BlockEntityBehaviour::destroy); }

    @Override
    public void setRemoved() {
        super.setRemoved();
        if (!chunkUnloaded)
            forEachBehaviour(BlockEntityBehaviour::unload);
    }

    @Override
    public void onChunkUnloaded() {
        super.onChunkUnloaded();
        chunkUnloaded = true;
        forEachBehaviour(BlockEntityBehaviour::unload);
    }

    public boolean isChunkUnloaded() { return chunkUnloaded; }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntityBehaviour> T getBehaviour(BehaviourType<T> type) { return (T) behaviours.get(type); }

    private void forEachBehaviour(Consumer<BlockEntityBehaviour> action) {
        new ArrayList<>(behaviours.values()).forEach(action);
    }
}
