// Stand-in for NeoForge's RegisterCapabilitiesEvent: mod bus event that attaches capability providers to block entity types.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    public final List<Registration> registered = new ArrayList<>();

    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> blockEntityType,
            ICapabilityProvider<? super BE, C, T> provider) {
        capability.addProvider(blockEntityType, provider);
        registered.add(new Registration(capability, blockEntityType));
    }

    public record Registration(BlockCapability<?, ?> capability, BlockEntityType<?> blockEntityType) {}
}
