// Stand-in for Ponder's PonderLevel: the client-side world a Ponder scene plays in.
package net.createmod.ponder.api.level;

import net.minecraft.world.level.Level;

public class PonderLevel extends Level {
    public PonderLevel() { super(Level.OVERWORLD, true); }
}
