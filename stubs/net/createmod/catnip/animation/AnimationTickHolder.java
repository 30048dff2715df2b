// Stand-in for Catnip's AnimationTickHolder: counts client ticks for animations.
package net.createmod.catnip.animation;

public final class AnimationTickHolder {
    private static int ticks;

    public static void tick() { ticks++; }

    public static int getTicks() { return ticks; }
}
