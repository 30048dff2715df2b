// Stand-in for NeoForge's ConfiguredModel: a model file with its X/Y rotations, as one blockstate variant.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

public final class ConfiguredModel {
    public final ModelFile model;
    public final int rotationX;
    public final int rotationY;

    /**
     * No uvLock or weight is kept here, unlike NeoForge's ConfiguredModel, so toJson writes only
     * model, x and y.
     */
    public ConfiguredModel(ModelFile model, int rotationX, int rotationY) {
        if (!isValidRotation(rotationX)) throw new IllegalArgumentException("Invalid x rotation: " + rotationX);
        if (!isValidRotation(rotationY)) throw new IllegalArgumentException("Invalid y rotation: " + rotationY);
        this.model = model;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
    }

    public ConfiguredModel(ModelFile model) { this(model, 0, 0); }

    private static boolean isValidRotation(int value) { return value >= 0 && value % 90 == 0 && value / 90 <= 3; }

    public static Builder<?> builder() { return new Builder<>(); }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (rotationX != 0) json.addProperty("x", rotationX);
        if (rotationY != 0) json.addProperty("y", rotationY);
        return json;
    }

    public static class Builder<T> {
        private ModelFile modelFile;
        private int rotationX;
        private int rotationY;

        public Builder<T> modelFile(ModelFile model) {
            this.modelFile = model;
            return this;
        }

        public Builder<T> rotationX(int value) {
            if (!isValidRotation(value)) throw new IllegalArgumentException("Invalid x rotation: " + value);
            this.rotationX = value;
            return this;
        }

        public Builder<T> rotationY(int value) {
            if (!isValidRotation(value)) throw new IllegalArgumentException("Invalid y rotation: " + value);
            this.rotationY = value;
            return this;
        }

        public ConfiguredModel buildLast() {
            if (modelFile == null) throw new IllegalStateException("No model file set");
            return new ConfiguredModel(modelFile, rotationX, rotationY);
        }

        /**
         * Returns a single model here, while NeoForge's builder returns every model chained with
         * nextModel.
         */
        public ConfiguredModel[] build() {
            return new ConfiguredModel[] {buildLast()};
        }
    }
}
