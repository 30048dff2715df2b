// Stand-in for Minecraft's Mth: the few maths helpers the code calls.
package net.minecraft.util;

public class Mth {
    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    public static int floor(double value) { return (int) Math.floor(value); }
}
