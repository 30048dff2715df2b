// Stand-in for Create's AllShapes: the redstone bridge outline, a plate against the side the block is attached to.
package com.simibubi.create;

import net.createmod.catnip.math.VoxelShaper;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.block.Block;

public class AllShapes {
    public static final VoxelShaper REDSTONE_BRIDGE = new VoxelShaper(facing -> {
        double[] min = {1, 1, 1}, max = {15, 15, 15};
        int axis = switch (facing.getAxis()) { case X -> 0; case Y -> 1; default -> 2; };
        Vec3i normal = facing.getNormal();
        boolean positive = normal.getX() + normal.getY() + normal.getZ() > 0;
        min[axis] = positive ? 0 : 13;
        max[axis] = positive ? 3 : 16;
        return Block.box(min[0], min[1], min[2], max[0], max[1], max[2]);
    });
}
