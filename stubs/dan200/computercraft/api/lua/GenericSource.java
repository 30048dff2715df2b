// Stand-in for ComputerCraft's GenericSource: a provider of Lua methods for objects of other types.
package dan200.computercraft.api.lua;

public interface GenericSource {
    String id();
}
