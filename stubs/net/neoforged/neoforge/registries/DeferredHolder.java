// Stand-in for NeoForge's DeferredHolder: an entry of a DeferredRegister, bound to its value when the registry event runs.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final ResourceLocation id;
    private T value;

    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + id + " in " + registryKey.location());
        return value;
    }

    public T value() { return get(); }

    public ResourceLocation getId() { return id; }

    /**
     * Only DeferredRegister sets this here. NeoForge binds by looking the id up in the registry.
     */
    void bind(T value) { this.value = value; }
}
