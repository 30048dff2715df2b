// Stand-in for NeoForge's VariantBlockStateBuilder: a blockstate file of "variants", one key per state (e.g. "facing=north,powered=false").
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.*;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class VariantBlockStateBuilder {
    private final Block owner;
    private final Map<String, ConfiguredModel[]> variants = new LinkedHashMap<>();

    VariantBlockStateBuilder(Block owner) { this.owner = owner; }

    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        for (BlockState state : owner.getStateDefinition().getPossibleStates()) setModels(variantKey(state), mapper.apply(state));
        return this;
    }

    void setModels(String key, ConfiguredModel... models) {
        if (models.length == 0) throw new IllegalArgumentException("No models given for variant '" + key + "' of " + owner);
        if (variants.putIfAbsent(key, models) != null)
            throw new IllegalArgumentException("Variant '" + key + "' of " + owner + " already has models");
    }

    private static String variantKey(BlockState state) {
        return state.getValues().entrySet().stream()
                .sorted(Comparator.comparing(e -> e.getKey().getName()))
                .map(e -> e.getKey().getName() + "=" + valueName(e.getKey(), e.getValue()))
                .collect(Collectors.joining(","));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String valueName(Property property, Comparable<?> value) { return property.getName(value); }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        variants.forEach((key, models) -> {
            if (models.length == 1) {
                json.add(key, models[0].toJson());
            } else {
                JsonArray array = new JsonArray();
                for (ConfiguredModel model : models) array.add(model.toJson());
                json.add(key, array);
            }
        });
        JsonObject root = new JsonObject();
        root.add("variants", json);
        return root;
    }
}
