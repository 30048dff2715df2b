// Stand-in for Minecraft's LootTable: a loot table as its JSON (type, pools, random sequence).
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTable {
    private final JsonObject json;

    private LootTable(JsonObject json) { this.json = json; }

    public JsonObject toJson() { return json.deepCopy(); }

    public static Builder lootTable() { return new Builder(); }

    public static class Builder {
        private final JsonArray pools = new JsonArray();
        private LootContextParamSet paramSet;
        private ResourceLocation randomSequence;

        public Builder withPool(JsonObject pool) {
            pools.add(pool);
            return this;
        }

        public Builder setParamSet(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public Builder setRandomSequence(ResourceLocation randomSequence) {
            this.randomSequence = randomSequence;
            return this;
        }

        public LootTable build() {
            JsonObject json = new JsonObject();
            if (paramSet != null) json.addProperty("type", paramSet.id());
            json.add("pools", pools.deepCopy());
            if (randomSequence != null) json.addProperty("random_sequence", randomSequence.toString());
            return new LootTable(json);
        }
    }
}
