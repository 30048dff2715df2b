// Stand-in for Minecraft's ByteTag: a saved byte (booleans are saved as 0/1).
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
    public static ByteTag valueOf(boolean value) { return new ByteTag((byte) (value ? 1 : 0)); }

    public byte getId() { return TAG_BYTE; }

    public ByteTag copy() { return this; }
}
