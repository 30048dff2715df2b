// Stand-in for Create's BlockEntityBehaviour: a part of a SmartBlockEntity with its own lifecycle and save data.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public abstract class BlockEntityBehaviour {
    public SmartBlockEntity blockEntity;

    public BlockEntityBehaviour(SmartBlockEntity be) { this.blockEntity = be; }

    public abstract BehaviourType<?> getType();

    public void initialize() {}

    public void tick() {}

    public void unload() {}

    public void destroy() {}

    public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {}

    public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {}

    public boolean isSafeNBT() { return false; }

    public Level getWorld() { return blockEntity.getLevel(); }

    public BlockPos getPos() { return blockEntity.getBlockPos(); }
}
