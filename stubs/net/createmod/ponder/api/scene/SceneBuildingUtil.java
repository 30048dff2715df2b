// Stand-in for Ponder's SceneBuildingUtil: positions, selections and vectors in scene space.
package net.createmod.ponder.api.scene;

import net.minecraft.core.*;
import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
    private final PositionUtil grid = new PositionUtil();
    private final SelectionUtil select = new SelectionUtil();
    private final VectorUtil vector = new VectorUtil();

    public PositionUtil grid() { return grid; }

    public SelectionUtil select() { return select; }

    public VectorUtil vector() { return vector; }

    private static String xyz(Vec3i v) { return v.getX() + " " + v.getY() + " " + v.getZ(); }

    public static class PositionUtil {
        public BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }
    }

    public static class SelectionUtil {
        /**
         * Selections here carry only a text description, where Ponder's Selection holds the set of
         * chosen block positions.
         */
        public Selection position(BlockPos pos) { return new Selection("position " + xyz(pos)); }

        public Selection cuboid(BlockPos origin, Vec3i size) {
            return new Selection("cuboid " + xyz(origin) + " + " + xyz(size));
        }

        public Selection layer(int y) { return new Selection("layer " + y); }

        public Selection column(int x, int z) { return new Selection("column " + x + ", " + z); }
    }

    public static class VectorUtil {
        public Vec3 of(double x, double y, double z) { return new Vec3(x, y, z); }

        public Vec3 centerOf(BlockPos pos) { return Vec3.atCenterOf(pos); }

        public Vec3 topOf(BlockPos pos) { return new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5); }
    }
}
