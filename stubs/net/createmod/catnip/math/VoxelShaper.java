// Stand-in for Catnip's VoxelShaper: one shape per direction.
package net.createmod.catnip.math;

import java.util.*;
import java.util.function.Function;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VoxelShaper {
    private final Map<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);

    public VoxelShaper(Function<Direction, VoxelShape> shapeFor) {
        for (Direction direction : Direction.values())
            shapes.put(direction, shapeFor.apply(direction));
    }

    public VoxelShape get(Direction direction) { return shapes.get(direction); }
}
