// Stand-in for Catnip's CatnipCodecUtils: codec encode/decode to tags, empty on failure.
package net.createmod.catnip.codecs;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;

public class CatnipCodecUtils {
    public static <T> Optional<Tag> encode(Codec<T> codec, HolderLookup.Provider registries, T value) {
        try {
            return Optional.ofNullable(codec.encode(value, registries));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }

    public static <T> Optional<T> decode(Codec<T> codec, HolderLookup.Provider registries, Tag tag) {
        try {
            return Optional.ofNullable(codec.decode(tag, registries));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }
}
