// Stand-in for Ponder's PonderScene: what a storyboard built: its id, title, texts and instruction log.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.createmod.ponder.api.level.PonderLevel;

public class PonderScene {
    public final String namespace;
    public final String schematicPath;
    public String sceneId;
    public String title;
    public final List<String> texts = new ArrayList<>();
    public final List<String> instructions = new ArrayList<>();
    private final PonderLevel world = new PonderLevel();

    public PonderScene(String namespace, String schematicPath) {
        this.namespace = namespace;
        this.schematicPath = schematicPath;
    }

    public PonderLevel getWorld() {
        return world;
    }

    public void log(String instruction, Object... args) {
        instructions.add(Arrays.stream(args).map(String::valueOf)
                .collect(Collectors.joining(" ", instruction + (args.length > 0 ? " " : ""), "")));
    }

    /** Registers a text and gives its key, text_1, text_2, ... in order. */
    String addText(String text) {
        texts.add(text);
        return "text_" + texts.size();
    }

    /** The scene's lang: "<namespace>.ponder.<sceneId>.header" and ".text_N" keys with their English. */
    public Map<String, String> lang() {
        Map<String, String> lang = new LinkedHashMap<>();
        String prefix = namespace + ".ponder." + sceneId + ".";
        lang.put(prefix + "header", title);
        for (int i = 0; i < texts.size(); i++)
            lang.put(prefix + "text_" + (i + 1), texts.get(i));
        return lang;
    }
}
