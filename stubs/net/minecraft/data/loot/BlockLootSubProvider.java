// Stand-in for Minecraft's BlockLootSubProvider: block loot tables (blocks/<path>); every known block must get one.
package net.minecraft.data.loot;

import com.google.gson.*;
import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    protected final HolderLookup.Provider registries;
    protected final Map<ResourceLocation, LootTable.Builder> map = new LinkedHashMap<>();

    protected BlockLootSubProvider(HolderLookup.Provider registries) { this.registries = registries; }

    protected abstract void generate();

    protected abstract Iterable<Block> getKnownBlocks();

    @Override
    public void generate(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        generate();
        // Every known block must have a table here, named from its registry id. Minecraft uses
        // each block's own loot table key instead, skips blocks with no table and handles a
        // repeated key only once.
        for (Block block : getKnownBlocks()) {
            ResourceLocation key = lootTable(block);
            LootTable.Builder builder = map.remove(key);
            if (builder == null) throw new IllegalStateException(String.format("Missing loottable '%s' for '%s'", key, BuiltInRegistries.BLOCK.getKey(block)));
            output.accept(key, builder);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }

    private static ResourceLocation lootTable(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath());
    }

    public LootTable.Builder createSingleItemTable(ItemLike item) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        JsonArray entries = new JsonArray();
        entries.add(entry);
        JsonObject condition = new JsonObject();
        // The survives-explosion condition is always added here, while Minecraft leaves it out for
        // explosion-resistant items.
        condition.addProperty("condition", "minecraft:survives_explosion");
        JsonArray conditions = new JsonArray();
        conditions.add(condition);
        JsonObject pool = new JsonObject();
        pool.addProperty("bonus_rolls", 0.0);
        pool.add("conditions", conditions);
        pool.add("entries", entries);
        pool.addProperty("rolls", 1.0);
        return LootTable.lootTable().withPool(pool);
    }

    public void dropSelf(Block block) { add(block, createSingleItemTable(block)); }

    protected void add(Block block, LootTable.Builder builder) { map.put(lootTable(block), builder); }
}
