// Stand-in for Catnip's NBTHelper: lists of compound tags to and from objects.
package net.createmod.catnip.nbt;

import java.util.*;
import java.util.function.Function;
import net.minecraft.nbt.*;

public class NBTHelper {
    public static <T> List<T> readCompoundList(ListTag list, Function<CompoundTag, T> deserializer) {
        List<T> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
            result.add(deserializer.apply(list.getCompound(i)));
        return result;
    }

    public static <T> ListTag writeCompoundList(Iterable<T> list, Function<T, CompoundTag> serializer) {
        ListTag listTag = new ListTag();
        for (T t : list)
            listTag.add(serializer.apply(t));
        return listTag;
    }
}
