// Stand-in for Minecraft's Mirror: a structure mirror, with the rotation it amounts to for a facing.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    public Rotation getRotation(Direction direction) {
        Direction.Axis axis = direction.getAxis();
        boolean flipped = this == LEFT_RIGHT && axis == Direction.Axis.Z || this == FRONT_BACK && axis == Direction.Axis.X;
        return flipped ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
