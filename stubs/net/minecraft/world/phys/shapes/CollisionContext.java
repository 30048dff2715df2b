// Stand-in for Minecraft's CollisionContext: who asks for a shape; here only the empty context.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() { return Empty.INSTANCE; }

    final class Empty implements CollisionContext {
        private static final Empty INSTANCE = new Empty();
    }
}
