// Stand-in for Flywheel's SimpleBlockEntityVisualizer: registers a visual factory for a block entity type.
package dev.engine_room.flywheel.lib.visualization;

import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.visual.AbstractBlockEntityVisual;
import java.util.*;
import net.minecraft.world.level.block.entity.*;

public final class SimpleBlockEntityVisualizer<T extends BlockEntity> {
    private static final Map<BlockEntityType<?>, SimpleBlockEntityVisualizer<?>> VISUALIZERS = new HashMap<>();

    private final Factory<T> factory;
    /**
     * A single flag fixed at build time, where Flywheel decides per block entity with a predicate;
     * skipping is the default in both.
     */
    public final boolean skipVanillaRender;

    private SimpleBlockEntityVisualizer(Factory<T> factory, boolean skipVanillaRender) {
        this.factory = factory;
        this.skipVanillaRender = skipVanillaRender;
    }

    public static <T extends BlockEntity> Builder<T> builder(BlockEntityType<T> type) { return new Builder<>(type); }

    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> SimpleBlockEntityVisualizer<? super T> getVisualizer(BlockEntityType<T> type) {
        return (SimpleBlockEntityVisualizer<? super T>) VISUALIZERS.get(type);
    }

    public AbstractBlockEntityVisual<? super T> createVisual(VisualizationContext ctx, T blockEntity, float partialTick) {
        return factory.create(ctx, blockEntity, partialTick);
    }

    @FunctionalInterface
    public interface Factory<T extends BlockEntity> {
        AbstractBlockEntityVisual<? super T> create(VisualizationContext ctx, T blockEntity, float partialTick);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntityType<T> type;
        private Factory<T> factory;
        private boolean skipVanillaRender = true;

        private Builder(BlockEntityType<T> type) { this.type = type; }

        public Builder<T> factory(Factory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Builder<T> neverSkipVanillaRender() {
            skipVanillaRender = false;
            return this;
        }

        /**
         * Puts the visualizer in this class's own static map by type, replacing any earlier one,
         * and does not check that a factory was set.
         */
        public SimpleBlockEntityVisualizer<T> apply() {
            SimpleBlockEntityVisualizer<T> visualizer = new SimpleBlockEntityVisualizer<>(factory, skipVanillaRender);
            VISUALIZERS.put(type, visualizer);
            return visualizer;
        }
    }
}
