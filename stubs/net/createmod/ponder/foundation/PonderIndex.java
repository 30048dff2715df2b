// Stand-in for Ponder's PonderIndex: the registered plugins, the scenes and tags they register, and their lang.
package net.createmod.ponder.foundation;

import java.util.*;
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import net.createmod.ponder.api.registration.*;
import net.createmod.ponder.api.scene.*;
import net.minecraft.resources.ResourceLocation;

public final class PonderIndex {
    private static final List<PonderPlugin> plugins = new ArrayList<>();
    private static final List<StoryBoardEntry> scenes = new ArrayList<>();
    private static final Map<ResourceLocation, Set<ResourceLocation>> tags = new LinkedHashMap<>();
    private static final Map<String, String> sharedText = new LinkedHashMap<>();

    public record StoryBoardEntry(String namespace, ResourceLocation component, String schematicPath,
                                  PonderStoryBoard storyBoard, List<ResourceLocation> highlightedTags) {
        public PonderScene build() {
            // The schematic path is only stored, where Ponder loads that structure into the
            // scene's world before the storyboard runs.
            PonderScene scene = new PonderScene(namespace, schematicPath);
            storyBoard.program(new PonderSceneBuilder(scene), new SceneBuildingUtil());
            return scene;
        }
    }

    @FunctionalInterface
    public interface LangAccess {
        void provideLang(String modid, BiConsumer<String, String> consumer);
    }

    public static void addPlugin(PonderPlugin plugin) {
        if (plugins.stream().noneMatch(p -> p.getClass() == plugin.getClass()))
            plugins.add(plugin);
    }

    public static Stream<PonderPlugin> getPlugins() { return plugins.stream(); }

    public static void reload() {
        scenes.clear();
        tags.clear();
        sharedText.clear();
        for (PonderPlugin plugin : plugins) {
            String ns = plugin.getModId();
            plugin.registerScenes(components -> new PonderSceneRegistrationHelper.MultiSceneBuilder() {
                @Override
                public PonderSceneRegistrationHelper.MultiSceneBuilder addStoryBoard(String schematicPath,
                        PonderStoryBoard storyBoard, ResourceLocation... highlighted) {
                    for (ResourceLocation component : components)
                        scenes.add(new StoryBoardEntry(ns, component, schematicPath, storyBoard, List.of(highlighted)));
                    return this;
                }
            });
            plugin.registerTags(tag -> new PonderTagRegistrationHelper.TagBuilder<>() {
                @Override
                public PonderTagRegistrationHelper.TagBuilder<ResourceLocation> add(ResourceLocation component) {
                    tags.computeIfAbsent(tag, t -> new LinkedHashSet<>()).add(component);
                    return this;
                }
            });
            plugin.registerSharedText((key, en) -> sharedText.put(ns + ".ponder.shared." + key, en));
        }
    }

    public static List<StoryBoardEntry> getScenes() { return List.copyOf(scenes); }

    public static Map<ResourceLocation, Set<ResourceLocation>> getTags() { return tags; }

    public static LangAccess getLangAccess() { return PonderIndex::provideLang; }

    private static void provideLang(String modid, BiConsumer<String, String> consumer) {
        reload();
        Map<String, String> lang = new LinkedHashMap<>();
        sharedText.forEach((key, en) -> {
            if (key.startsWith(modid + "."))
                lang.put(key, en);
        });
        for (StoryBoardEntry entry : scenes)
            if (entry.namespace().equals(modid))
                lang.putAll(entry.build().lang());
        lang.forEach(consumer);
    }
}
