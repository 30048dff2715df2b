// Stand-in for Create's AllSoundEvents: the sounds the mod plays; sounds do nothing here.
package com.simibubi.create;

import net.minecraft.core.Vec3i;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AllSoundEvents {
    public static final SoundEntry DEPOT_PLOP = new SoundEntry();
    public static final SoundEntry PACKAGER = new SoundEntry();

    public static void playItemPickup(Player player) {}

    public static class SoundEntry {
        public void playOnServer(Level level, Vec3i pos) {}

        public void playAt(Level level, Vec3i pos, float volume, float pitch, boolean fade) {}
    }
}
