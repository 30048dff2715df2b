// Stand-in for Catnip's Outline: a box outline shown for some ticks, with its drawing parameters.
package net.createmod.catnip.outliner;

import net.minecraft.world.phys.AABB;

public class Outline {
    public AABB box;
    public int ttl;
    public final OutlineParams params = new OutlineParams();

    public static class OutlineParams {
        public float lineWidth = 1 / 32f;
        public boolean lineNormals = true;
        public int rgb = 0xFFFFFF;

        public OutlineParams lineWidth(float width) {
            lineWidth = width;
            return this;
        }

        public OutlineParams disableLineNormals() {
            lineNormals = false;
            return this;
        }

        public OutlineParams colored(int color) {
            rgb = color;
            return this;
        }
    }
}
