// Stand-in for Catnip's Outliner: the client's outlines by key; showing a key again refreshes its outline.
package net.createmod.catnip.outliner;

import java.util.*;
import net.minecraft.world.phys.AABB;

public class Outliner {
    private static final Outliner INSTANCE = new Outliner();
    private final Map<Object, Outline> outlines = new LinkedHashMap<>();

    public static Outliner getInstance() { return INSTANCE; }

    public Outline.OutlineParams showAABB(Object slot, AABB bb, int ttl) {
        Outline outline = outlines.computeIfAbsent(slot, k -> new Outline());
        outline.box = bb;
        outline.ttl = ttl;
        return outline.params;
    }

    public Map<Object, Outline> getOutlines() { return outlines; }
}
