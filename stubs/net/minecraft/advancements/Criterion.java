// Stand-in for Minecraft's Criterion: an advancement criterion as its trigger id and JSON conditions.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public record Criterion(String trigger, JsonObject conditions) {
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("conditions", conditions.deepCopy());
        json.addProperty("trigger", trigger);
        return json;
    }
}
