// Stand-in for ComputerCraft's GenericPeripheral: a generic source whose methods form a peripheral.
package dan200.computercraft.api.peripheral;

import dan200.computercraft.api.lua.GenericSource;

public interface GenericPeripheral extends GenericSource {
}
