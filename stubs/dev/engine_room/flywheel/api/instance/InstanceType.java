// Stand-in for Flywheel's InstanceType: the kind of instance, here the way to make one for a model.
package dev.engine_room.flywheel.api.instance;

import dev.engine_room.flywheel.api.model.Model;
import java.util.function.Function;

public final class InstanceType<I extends Instance> {
    private final Function<Model, I> factory;

    public InstanceType(Function<Model, I> factory) { this.factory = factory; }

    public I create(Model model) { return factory.apply(model); }
}
