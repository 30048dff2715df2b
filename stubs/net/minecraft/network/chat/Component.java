// Stand-in for Minecraft's Component: chat text; with no language loaded a translatable reads as its key.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.network.chat.contents.*;

public interface Component {
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }

    static MutableComponent literal(String text) { return new MutableComponent(PlainTextContents.create(text)); }

    ComponentContents getContents();

    List<Component> getSiblings();

    /**
     * Contents that are neither translatable nor plain text throw ClassCastException here.
     */
    default String getString() {
        StringBuilder text = new StringBuilder(getContents() instanceof TranslatableContents translatable
            ? translatable.getKey() : ((PlainTextContents) getContents()).text());
        getSiblings().forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
