// Stand-in for Flywheel's TransformedInstance: a model instance whose pose matrix is recorded.
package dev.engine_room.flywheel.lib.instance;

import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.model.Model;
import net.minecraft.core.Vec3i;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;

public class TransformedInstance implements Instance {
    public final Model model;
    public final Matrix4f pose = new Matrix4f();
    public int changes;
    public boolean deleted;

    public TransformedInstance(Model model) { this.model = model; }

    public TransformedInstance setIdentityTransform() {
        pose.identity();
        return this;
    }

    public TransformedInstance translate(Vec3i offset) {
        pose.translate(offset.getX(), offset.getY(), offset.getZ());
        return this;
    }

    public TransformedInstance translate(Vec3 offset) {
        pose.translate((float) offset.x, (float) offset.y, (float) offset.z);
        return this;
    }

    public TransformedInstance rotateYCenteredDegrees(float degrees) {
        pose.translate(0.5f, 0.5f, 0.5f).rotateY((float) Math.toRadians(degrees)).translate(-0.5f, -0.5f, -0.5f);
        return this;
    }

    /**
     * setChanged only counts calls and delete only sets a flag, where Flywheel queues the changed
     * data for upload and removes the instance from its instancer.
     */
    public void setChanged() { changes++; }

    public void delete() { deleted = true; }
}
