// Stand-in for Minecraft's Holder: a registry entry with its key.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    Optional<ResourceKey<T>> unwrapKey();

    default ResourceKey<T> getKey() { return unwrapKey().orElse(null); }

    class Reference<T> implements Holder<T> {
        private final Registry<T> registry;
        private final T value;

        public Reference(Registry<T> registry, T value) {
            this.registry = registry;
            this.value = value;
        }

        public T value() { return value; }

        /**
         * An unregistered value gives an empty key here, while Minecraft's Reference throws when
         * its key is unbound.
         */
        public Optional<ResourceKey<T>> unwrapKey() { return registry.getResourceKey(value); }
    }
}
