// Stand-in for Mojang's Codec: turns a value into saved data (a Tag) and back.
package com.mojang.serialization;

import java.util.function.BiFunction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;

public interface Codec<A> {
    /**
     * A tag of another type throws a ClassCastException here; DataFixerUpper's codecs return an
     * error DataResult instead.
     */
    Codec<String> STRING = of((value, registries) -> StringTag.valueOf(value), (tag, registries) -> ((StringTag) tag).getAsString());
    Codec<Boolean> BOOL = of((value, registries) -> ByteTag.valueOf(value), (tag, registries) -> ((ByteTag) tag).value() != 0);
    Codec<Integer> INT = of((value, registries) -> IntTag.valueOf(value), (tag, registries) -> ((IntTag) tag).value());

    Tag encode(A value, HolderLookup.Provider registries);

    A decode(Tag tag, HolderLookup.Provider registries);

    static <A> Codec<A> of(BiFunction<A, HolderLookup.Provider, Tag> encoder, BiFunction<Tag, HolderLookup.Provider, A> decoder) {
        return new Codec<>() {
            public Tag encode(A value, HolderLookup.Provider registries) { return encoder.apply(value, registries); }

            public A decode(Tag tag, HolderLookup.Provider registries) { return decoder.apply(tag, registries); }
        };
    }
}
