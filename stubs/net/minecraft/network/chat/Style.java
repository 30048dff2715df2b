// Stand-in for Minecraft's Style: the formats applied to a component.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(EnumSet.noneOf(ChatFormatting.class));
    private final Set<ChatFormatting> formats;

    private Style(Set<ChatFormatting> formats) { this.formats = formats; }

    public Style applyFormats(ChatFormatting... added) {
        EnumSet<ChatFormatting> all = EnumSet.noneOf(ChatFormatting.class);
        all.addAll(formats);
        all.addAll(List.of(added));
        return new Style(all);
    }

    @Override
    public String toString() { return "Style" + formats; }
}
