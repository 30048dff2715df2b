// Stand-in for Minecraft's BlockPos: a block position, packed into a long as the game does.
package net.minecraft.core;

import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos of(long packed) {
        return new BlockPos((int) (packed >> (XZ_BITS + Y_BITS)), (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS)),
                (int) (packed << XZ_BITS >> (XZ_BITS + Y_BITS)));
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public long asLong() {
        long mask = (1L << XZ_BITS) - 1;
        return ((long) getX() & mask) << (XZ_BITS + Y_BITS) | ((long) getY() & ((1L << Y_BITS) - 1))
                | ((long) getZ() & mask) << Y_BITS;
    }

    /**
     * A zero offset still returns a new BlockPos here, while Minecraft returns this.
     */
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }

    public BlockPos relative(Direction direction) {
        Vec3i n = direction.getNormal();
        return offset(n.getX(), n.getY(), n.getZ());
    }

    public BlockPos above() { return relative(Direction.UP); }

    public BlockPos below() { return relative(Direction.DOWN); }
}
