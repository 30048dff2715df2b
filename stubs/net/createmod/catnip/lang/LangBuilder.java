// Stand-in for Catnip's LangBuilder: builds a component from mod-prefixed translations, text and styles.
package net.createmod.catnip.lang;

import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.*;

public class LangBuilder {
    private final String namespace;
    private MutableComponent component;

    public LangBuilder(String namespace) { this.namespace = namespace; }

    public LangBuilder translate(String langKey, Object... args) {
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            resolved[i] = args[i] instanceof LangBuilder builder ? builder.component() : args[i];
        return add(Component.translatable(namespace + "." + langKey, resolved));
    }

    public LangBuilder text(String literalText) { return add(Component.literal(literalText)); }

    public LangBuilder add(MutableComponent c) {
        component = component == null ? c : component.append(c);
        return this;
    }

    public LangBuilder style(ChatFormatting format) {
        component = component.withStyle(format);
        return this;
    }

    public MutableComponent component() { return component; }

    public void addTo(List<? super MutableComponent> tooltip) { tooltip.add(component); }

    public void forGoggles(List<? super MutableComponent> tooltip) {
        tooltip.add(Component.literal("    ").append(component));
    }
}
