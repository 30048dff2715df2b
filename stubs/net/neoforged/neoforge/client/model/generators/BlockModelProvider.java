// Stand-in for NeoForge's BlockModelProvider: block models under assets/<modid>/models/block, used by a BlockStateProvider.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class BlockModelProvider extends ModelProvider {
    public BlockModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, "block", existingFileHelper);
    }

    @Override
    protected void registerModels() {}

    @Override
    public String getName() { return "Block Models: " + modid; }
}
