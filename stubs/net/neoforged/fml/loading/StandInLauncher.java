// Stand-in for FML's loader: reads neoforge.mods.toml, constructs the mod and its subscribers, posts the loading events.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStream;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Map<String, String> DEPENDENCY_CLASSES = Map.of(
            "minecraft", "net.minecraft.world.level.Level",
            "neoforge", "net.neoforged.neoforge.common.ModConfigSpec",
            "create", "com.simibubi.create.Create",
            "computercraft", "dan200.computercraft.api.ComputerCraftAPI");
    private static State state;

    private StandInLauncher() {}

    public static final class State {
        public final Dist dist;
        public final String modId;
        public final IEventBus modBus;
        public final IEventBus gameBus;
        public final ModContainer container;
        public final List<Class<?>> modClasses = new ArrayList<>();
        public final List<Class<?>> subscribers = new ArrayList<>();
        public final Map<ResourceLocation, List<ResourceLocation>> registered = new LinkedHashMap<>();
        public RegisterCapabilitiesEvent capabilities;
        public EntityRenderersEvent.RegisterRenderers renderers;
        public RegisterMenuScreensEvent screens;

        State(Dist dist, String modId, IEventBus modBus, IEventBus gameBus) {
            this.dist = dist;
            this.modId = modId;
            this.modBus = modBus;
            this.gameBus = gameBus;
            this.container = new ModContainer(modId, modBus);
        }
    }

    public static void main(String[] args) throws Exception {
        String side = args.length > 0 ? args[0] : "client";
        switch (side) {
            case "client" -> print(load(Dist.CLIENT));
            case "server" -> print(load(Dist.DEDICATED_SERVER));
            case "data" -> {
                Path out = Path.of(args.length > 1 ? args[1] : "src/generated/resources").toAbsolutePath();
                print(load(Dist.CLIENT, true));
                DataGenerator generator = gatherData(out);
                System.out.println("Data run: " + generator.getProviders().size() + " providers wrote to " + out);
                generator.getProviders().forEach(p -> System.out.println("  " + p.getName()));
            }
            default -> throw new IllegalArgumentException("Usage: StandInLauncher client|server|data [output folder]");
        }
    }

    public static synchronized State load(Dist dist) { return load(dist, false); }

    private static synchronized State load(Dist dist, boolean dataRun) {
        if (state != null) return state;
        try {
            state = loadMod(dist, dataRun);
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        return state;
    }

    public static synchronized DataGenerator gatherData(Path outputFolder) {
        if (state == null) throw new IllegalStateException("Load the mod before gathering data");
        DataGenerator generator = new DataGenerator(outputFolder);
        ExistingFileHelper existing = new ExistingFileHelper(List.of(Path.of("src/main/resources")));
        // Data providers here get an empty registry lookup, while the lookup in NeoForge's
        // GatherDataEvent carries the game's registries.
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(RegistryAccess.EMPTY);
        state.modBus.post(new GatherDataEvent(generator, existing, lookup));
        generator.run();
        return generator;
    }

    private static State loadMod(Dist dist, boolean dataRun) throws Exception {
        ClassLoader loader = StandInLauncher.class.getClassLoader();
        URL toml = loader.getResource(MODS_TOML);
        if (toml == null) throw new IllegalStateException(MODS_TOML + " is not on the classpath");
        Config config;
        try (InputStream in = toml.openStream()) {
            config = new TomlParser().parse(in);
        }
        List<Config> mods = config.get("mods");
        // Only the first [[mods]] entry is loaded here, while FML loads every mod the file
        // declares.
        String modId = mods.get(0).get("modId");
        ModList.get().loadedMods.add(modId);
        List<Config> dependencies = config.getOrElse("dependencies." + modId, List.of());
        // A dependency counts as present here only when its marker class is on the classpath, and
        // versionRange and ordering are ignored, while FML also checks each declared version
        // range.
        for (Config dep : dependencies) {
            String depId = dep.get("modId");
            String marker = DEPENDENCY_CLASSES.get(depId);
            if (marker != null && loader.getResource(marker.replace('.', '/') + ".class") != null) ModList.get().loadedMods.add(depId);
            else if ("required".equals(dep.get("type"))) throw new IllegalStateException("Missing required dependency " + depId + " of " + modId);
        }

        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).allowPerPhasePost().build();
        IEventBus gameBus = BusBuilder.builder().classChecker(type -> {
            if (IModBusEvent.class.isAssignableFrom(type))
                throw new IllegalArgumentException(type + " is a mod bus event and cannot be used on the game bus");
        }).build();
        State s = new State(dist, modId, modBus, gameBus);

        List<Class<?>> candidates = scanAnnotatedClasses(Path.of(toml.toURI()).getParent().getParent(), loader);
        ModLoadingContext.get().setActiveContainer(s.container);
        try {
            for (Class<?> cls : candidates) {
                EventBusSubscriber sub = cls.getAnnotation(EventBusSubscriber.class);
                if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && Arrays.asList(sub.value()).contains(dist))
                    registerSubscriber(s, cls, sub);
            }
            for (Class<?> cls : candidates) {
                Mod mod = cls.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(dist)) construct(s, cls);
            }
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }

        // Only these five registries get a RegisterEvent here, while NeoForge posts one for every
        // registry.
        postRegistry(s, Registries.BLOCK, BuiltInRegistries.BLOCK);
        postRegistry(s, Registries.ITEM, BuiltInRegistries.ITEM);
        postRegistry(s, Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE);
        postRegistry(s, Registries.MENU, BuiltInRegistries.MENU);
        postRegistry(s, Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB);
        if (!dataRun) {
            s.capabilities = modBus.post(new RegisterCapabilitiesEvent());
            modBus.post(new FMLCommonSetupEvent());
            if (dist.isClient()) ClientLoading.run(s);
        }
        return s;
    }

    private static List<Class<?>> scanAnnotatedClasses(Path root, ClassLoader loader) throws Exception {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                if (!bytes.contains("Lnet/neoforged/fml/common/Mod;") && !bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) continue;
                String rel = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                String name = rel.substring(0, rel.length() - ".class".length());
                try {
                    found.add(Class.forName(name, false, loader));
                } catch (LinkageError | ClassNotFoundException e) {
                    System.err.println("Skipping class " + name + " that fails to load: " + e);
                }
            }
        }
        return found;
    }

    private static void registerSubscriber(State s, Class<?> cls, EventBusSubscriber sub) throws Exception {
        if (Arrays.stream(cls.getDeclaredMethods()).noneMatch(m -> m.isAnnotationPresent(SubscribeEvent.class))) return;
        boolean modEvents = sub.bus() == EventBusSubscriber.Bus.MOD;
        Object target = cls;
        try {
            Field instance = cls.getDeclaredField("INSTANCE");
            if (Modifier.isStatic(instance.getModifiers()) && instance.getType() == cls) target = instance.get(null);
        } catch (NoSuchFieldException e) {
        }
        (modEvents ? s.modBus : s.gameBus).register(target);
        s.subscribers.add(cls);
    }

    private static void construct(State s, Class<?> cls) throws Exception {
        Constructor<?> constructor = cls.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            if (type == ModContainer.class) args[i] = s.container;
            else if (type == IEventBus.class) args[i] = s.modBus;
            else if (type == Dist.class) args[i] = s.dist;
            else throw new IllegalStateException("Mod class " + cls.getName() + " takes an unsupported " + type.getName());
        }
        try {
            constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to construct mod class " + cls.getName(), e.getCause());
        }
        s.modClasses.add(cls);
    }

    private static <T> void postRegistry(State s, ResourceKey<? extends Registry<T>> key, Registry<T> registry) {
        RegisterEvent event = s.modBus.post(new RegisterEvent(key, registry));
        s.registered.put(key.location(), event.registered.stream().filter(id -> id.getNamespace().equals(s.modId)).toList());
    }

    private static void print(State s) {
        System.out.println("Loaded mod " + s.modId + " on " + s.dist + "; mods present: " + ModList.get().loadedMods);
        System.out.println("Mod classes: " + s.modClasses.stream().map(Class::getSimpleName).toList()
                + "; subscribers: " + s.subscribers.stream().map(Class::getSimpleName).toList());
        s.registered.forEach((registry, ids) -> System.out.println("Registered in " + registry + ": " + ids));
        for (ModConfig config : s.container.getConfigs()) {
            System.out.println("Config " + config.getType() + " (" + config.getFileName() + ")");
            ((ModConfigSpec) config.getSpec()).getValues().forEach((path, value) ->
                    System.out.println("  " + path + " = " + value.get() + (value.getComment() == null ? "" : "  # " + value.getComment())));
        }
        if (s.capabilities != null)
            for (RegisterCapabilitiesEvent.Registration r : s.capabilities.registered)
                System.out.println("Capability " + r.capability().name() + " for " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(r.blockEntityType()));
        if (s.renderers != null) ClientLoading.print(s);
    }

    private static final class ClientLoading {
        static void run(State s) {
            s.modBus.post(new FMLClientSetupEvent());
            s.renderers = s.modBus.post(new EntityRenderersEvent.RegisterRenderers());
            s.screens = s.modBus.post(new RegisterMenuScreensEvent());
        }

        static void print(State s) {
            s.renderers.blockEntityRenderers.keySet().forEach(type ->
                    System.out.println("Block entity renderer for " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type)));
            s.screens.screens.keySet().forEach(menu -> System.out.println("Screen for menu " + BuiltInRegistries.MENU.getKey(menu)));
            PonderIndex.getPlugins().forEach(plugin ->
                    System.out.println("Ponder plugin of " + plugin.getModId() + ": " + plugin.getClass().getName()));
        }
    }
}
