// Stand-in for ComputerCraft's ComputerCraftAPI: the generic source registry, and a call by Lua name as a computer makes it.
package dan200.computercraft.api;

import dan200.computercraft.api.lua.*;
import java.lang.reflect.*;
import java.util.*;

public final class ComputerCraftAPI {
    private static final List<GenericSource> SOURCES = new ArrayList<>();

    public static void registerGenericSource(GenericSource source) { SOURCES.add(source); }

    public static List<GenericSource> getGenericSources() { return Collections.unmodifiableList(SOURCES); }

    public static Object callGeneric(Object target, String luaName, Object... luaArgs) throws LuaException {
        for (GenericSource source : SOURCES) {
            for (Method method : source.getClass().getMethods()) {
                LuaFunction function = method.getAnnotation(LuaFunction.class);
                if (function == null || method.getParameterCount() == 0 || !method.getParameterTypes()[0].isInstance(target))
                    continue;
                List<String> names = function.value().length > 0 ? Arrays.asList(function.value()) : List.of(method.getName());
                if (!names.contains(luaName))
                    continue;
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                args[0] = target;
                for (int i = 1; i < types.length; i++)
                    args[i] = convert(types[i], i, i - 1 < luaArgs.length ? luaArgs[i - 1] : null);
                try {
                    // Runs on the calling thread even when mainThread is set, while ComputerCraft
                    // defers such functions to the server thread.
                    return method.invoke(source, args);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof LuaException lua)
                        throw lua;
                    if (e.getCause() instanceof RuntimeException runtime)
                        throw runtime;
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new LuaException("No such method " + luaName);
    }

    /**
     * Only String, boolean, int, long and double parameters are checked, and any other parameter
     * gets the raw value or null, while ComputerCraft also supplies context objects and Optional
     * parameters.
     */
    private static Object convert(Class<?> type, int index, Object value) throws LuaException {
        String expected = type == String.class ? "string" : type == boolean.class ? "boolean"
                : type == int.class || type == long.class || type == double.class ? "number" : null;
        if (expected == null)
            return value;
        String got = value == null ? "nil" : value instanceof Number ? "number" : value instanceof Boolean ? "boolean"
                : value instanceof String ? "string" : "table";
        if (!expected.equals(got) || got.equals("number") && !Double.isFinite(((Number) value).doubleValue()))
            throw new LuaException("bad argument #" + index + " (" + expected + " expected, got " + got + ")");
        if (type == int.class)
            return ((Number) value).intValue();
        if (type == long.class)
            return ((Number) value).longValue();
        return type == double.class ? ((Number) value).doubleValue() : value;
    }
}
