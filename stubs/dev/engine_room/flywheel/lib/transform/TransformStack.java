// Stand-in for Flywheel's TransformStack: chained moves, scales and turns applied to a PoseStack.
package dev.engine_room.flywheel.lib.transform;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.core.*;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public final class TransformStack {
    private final PoseStack stack;

    private TransformStack(PoseStack stack) { this.stack = stack; }

    public static TransformStack of(PoseStack stack) { return new TransformStack(stack); }

    public TransformStack translate(Vec3 offset) {
        stack.translate(offset.x, offset.y, offset.z);
        return this;
    }

    public TransformStack translate(float x, float y, float z) {
        stack.translate(x, y, z);
        return this;
    }

    public TransformStack scale(float factor) {
        stack.scale(factor, factor, factor);
        return this;
    }

    public TransformStack rotate(float radians, Direction axis) {
        Vec3i step = axis.getNormal();
        stack.mulPose(new Quaternionf().rotateAxis(radians, step.getX(), step.getY(), step.getZ()));
        return this;
    }
}
