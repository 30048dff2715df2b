// Stand-in for Minecraft's Fluid: a fluid type (the stand-in world places no fluids).
package net.minecraft.world.level.material;

public class Fluid {
}
