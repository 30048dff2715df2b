// Stand-in for NeoForge's RegisterCapabilitiesEvent: mod bus event that attaches capability providers to block entity types.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    /** What was registered through this event, in order. */
    public final List<Registration> registered = new ArrayList<>();

    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> blockEntityType,
            ICapabilityProvider<? super BE, C, T> provider) {
        capability.addProvider(blockEntityType, provider);
        registered.add(new Registration(capability, blockEntityType));
    }

    public record Registration(BlockCapability<?, ?> capability, BlockEntityType<?> blockEntityType) {
    }
}
