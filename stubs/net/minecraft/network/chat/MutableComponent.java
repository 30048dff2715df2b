// Stand-in for Minecraft's MutableComponent: a component that takes siblings; formats only show on a screen, so they are not kept.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

/**
 * No equals: equal text still compares unequal, unlike Minecraft.
 */
public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(ComponentContents contents) { this.contents = contents; }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        return this;
    }

    public ComponentContents getContents() { return contents; }

    public List<Component> getSiblings() { return siblings; }

    @Override
    public String toString() { return getString(); }
}
