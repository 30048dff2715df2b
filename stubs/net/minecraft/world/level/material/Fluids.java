// Stand-in for Minecraft's Fluids: the vanilla fluid types in use.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid WATER = new Fluid();
}
