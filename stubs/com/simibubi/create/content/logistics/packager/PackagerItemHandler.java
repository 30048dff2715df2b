// Stand-in for Create's PackagerItemHandler: base of a packager-like item handler over a block entity.
package com.simibubi.create.content.logistics.packager;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public abstract class PackagerItemHandler implements IItemHandlerModifiable {
    protected final SmartBlockEntity packager;

    public PackagerItemHandler(SmartBlockEntity packager) { this.packager = packager; }
}
