// Stand-in for Flywheel's AbstractBlockEntityVisual: the visual of one block entity and its instances.
package dev.engine_room.flywheel.lib.visual;

import dev.engine_room.flywheel.api.instance.*;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractBlockEntityVisual<T extends BlockEntity> {
    protected final VisualizationContext visualizationContext;
    protected final T blockEntity;
    protected final BlockState blockState;
    protected final BlockPos visualPosition;
    public List<Instance> relit = List.of();

    public AbstractBlockEntityVisual(VisualizationContext ctx, T blockEntity, float partialTick) {
        this.visualizationContext = ctx;
        this.blockEntity = blockEntity;
        this.blockState = blockEntity.getBlockState();
        this.visualPosition = blockEntity.getBlockPos();
    }

    protected InstancerProvider instancerProvider() { return visualizationContext.instancerProvider(); }

    /**
     * Only records the instances, where Flywheel reads the light at the visual's position and
     * applies it to each of them.
     */
    protected void relight(Instance... instances) { relit = List.of(instances); }

    public abstract void updateLight(float partialTick);

    public abstract void collectCrumblingInstances(Consumer<Instance> consumer);

    protected abstract void _delete();

    public final void delete() { _delete(); }
}
