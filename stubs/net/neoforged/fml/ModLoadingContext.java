// Stand-in for FML's ModLoadingContext: the mod container whose code is being run while loading.
package net.neoforged.fml;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer activeContainer;

    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() { return activeContainer; }

    public void setActiveContainer(ModContainer container) { this.activeContainer = container; }
}
