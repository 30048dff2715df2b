// Stand-in for ComputerCraft's LuaException: an error handed back to the calling Lua code.
package dan200.computercraft.api.lua;

public class LuaException extends Exception {
    public LuaException(String message) { super(message); }
}
