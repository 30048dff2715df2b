// Stand-in for Minecraft's MutableComponent: a component that takes siblings and formats.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(ComponentContents contents) { this.contents = contents; }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style = style.applyFormats(formats);
        return this;
    }

    public ComponentContents getContents() { return contents; }

    public Style getStyle() { return style; }

    public List<Component> getSiblings() { return siblings; }

    @Override
    public String toString() { return getString(); }
}
