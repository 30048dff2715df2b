// Stand-in for Ponder's PonderScene: what a storyboard built: its id, title, texts and instruction log.
package net.createmod.ponder.foundation;

import java.util.*;
import java.util.stream.Collectors;
import net.createmod.ponder.api.level.PonderLevel;

public class PonderScene {
    public final String namespace;
    public final String schematicPath;
    public String sceneId;
    public String title;
    public final List<String> texts = new ArrayList<>();
    public final List<String> instructions = new ArrayList<>();
    /**
     * A fresh level with no schematic placed in it, unlike Ponder's scene world.
     */
    private final PonderLevel world = new PonderLevel();

    public PonderScene(String namespace, String schematicPath) {
        this.namespace = namespace;
        this.schematicPath = schematicPath;
    }

    public PonderLevel getWorld() { return world; }

    public void log(String instruction, Object... args) {
        instructions.add(Arrays.stream(args).map(String::valueOf)
                .collect(Collectors.joining(" ", instruction + (args.length > 0 ? " " : ""), "")));
    }

    String addText(String text) {
        texts.add(text);
        return "text_" + texts.size();
    }

    public Map<String, String> lang() {
        Map<String, String> lang = new LinkedHashMap<>();
        String prefix = namespace + ".ponder." + sceneId + ".";
        lang.put(prefix + "header", title);
        for (int i = 0; i < texts.size(); i++)
            lang.put(prefix + "text_" + (i + 1), texts.get(i));
        return lang;
    }
}
