// Stand-in for Minecraft's LongTag: a saved long.
package net.minecraft.nbt;

public record LongTag(long value) implements Tag {
    public static LongTag valueOf(long value) { return new LongTag(value); }

    public byte getId() { return TAG_LONG; }

    public LongTag copy() { return this; }
}
