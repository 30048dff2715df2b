// Stand-in for Flywheel's VisualizationContext: gives visuals their (recording) instancer provider.
package dev.engine_room.flywheel.api.visualization;

import dev.engine_room.flywheel.api.instance.InstancerProvider;

public class VisualizationContext {
    private final InstancerProvider instancerProvider = new InstancerProvider();

    public InstancerProvider instancerProvider() { return instancerProvider; }
}
