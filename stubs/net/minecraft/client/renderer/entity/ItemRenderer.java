// Stand-in for Minecraft's ItemRenderer: records each item it is asked to draw, with the pose at that time.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

public class ItemRenderer {
    public record Draw(ItemStack stack, ItemDisplayContext context, Matrix4f pose, int light, int overlay) {}

    public final List<Draw> draws = new ArrayList<>();

    public void renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
                             PoseStack poseStack, MultiBufferSource buffer, Level level, int light, int overlay, int seed) {
        draws.add(new Draw(stack.copy(), context, new Matrix4f(poseStack.last().pose()), light, overlay));
    }
}
