// Stand-in for Minecraft's Direction: the six block faces with their axis, normal and turns.
package net.minecraft.core;

import net.minecraft.util.Mth;

public enum Direction {
    DOWN("down", Axis.Y, -1, new Vec3i(0, -1, 0)),
    UP("up", Axis.Y, -1, new Vec3i(0, 1, 0)),
    NORTH("north", Axis.Z, 2, new Vec3i(0, 0, -1)),
    SOUTH("south", Axis.Z, 0, new Vec3i(0, 0, 1)),
    WEST("west", Axis.X, 1, new Vec3i(-1, 0, 0)),
    EAST("east", Axis.X, 3, new Vec3i(1, 0, 0));

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final String name;
    private final Axis axis;
    private final int data2d;
    private final Vec3i normal;

    Direction(String name, Axis axis, int data2d, Vec3i normal) {
        this.name = name;
        this.axis = axis;
        this.data2d = data2d;
        this.normal = normal;
    }

    public static Direction from3DDataValue(int value) { return values()[Math.abs(value % 6)]; }

    public static Direction from2DDataValue(int value) { return BY_2D[Math.abs(value % 4)]; }

    public static Direction fromYRot(double yRot) { return from2DDataValue(Mth.floor(yRot / 90.0 + 0.5) & 3); }

    public int get3DDataValue() { return ordinal(); }

    public float toYRot() { return (data2d & 3) * 90; }

    public String getName() { return name; }

    public Axis getAxis() { return axis; }

    public Vec3i getNormal() { return normal; }

    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    public Direction getClockWise() {
        if (axis == Axis.Y) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return from2DDataValue(data2d + 1);
    }

    public Direction getCounterClockWise() {
        if (axis == Axis.Y) throw new IllegalStateException("Unable to get CCW facing of " + this);
        return from2DDataValue(data2d + 3);
    }

    public Direction getClockWise(Axis about) {
        if (about == axis) return this;
        return switch (about) {
            case X -> switch (this) {
                case DOWN -> SOUTH;
                case UP -> NORTH;
                case NORTH -> DOWN;
                default -> UP;
            };
            case Y -> getClockWise();
            case Z -> switch (this) {
                case DOWN -> WEST;
                case UP -> EAST;
                case EAST -> DOWN;
                default -> UP;
            };
        };
    }

    @Override
    public String toString() { return name; }

    public enum Axis {
        X, Y, Z;

        public boolean isHorizontal() { return this != Y; }

        public boolean isVertical() {
            return this == Y;
        }    }
}
