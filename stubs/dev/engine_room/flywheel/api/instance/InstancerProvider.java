// Stand-in for Flywheel's InstancerProvider: hands out instancers and records every instance created.
package dev.engine_room.flywheel.api.instance;

import dev.engine_room.flywheel.api.model.Model;
import java.util.*;

public class InstancerProvider {
    public final List<Instance> instances = new ArrayList<>();

    public <I extends Instance> Instancer<I> instancer(InstanceType<I> type, Model model) {
        return () -> {
            I instance = type.create(model);
            instances.add(instance);
            return instance;
        };
    }
}
