// Stand-in for Flywheel's DynamicVisual: a visual updated every frame, given the frame's context.
package dev.engine_room.flywheel.api.visual;

public interface DynamicVisual {
    @FunctionalInterface
    interface Context {
        float partialTick();
    }
}
