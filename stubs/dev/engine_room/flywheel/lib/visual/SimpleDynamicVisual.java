// Stand-in for Flywheel's SimpleDynamicVisual: a dynamic visual updated at the start of each frame.
package dev.engine_room.flywheel.lib.visual;

import dev.engine_room.flywheel.api.visual.DynamicVisual;

public interface SimpleDynamicVisual extends DynamicVisual {
    void beginFrame(DynamicVisual.Context ctx);
}
