// Stand-in for Create's CreateSceneBuilder: a scene builder whose world adds Create's kinetic, belt and funnel instructions.
package com.simibubi.create.foundation.ponder;

import net.createmod.ponder.api.scene.*;
import net.createmod.ponder.foundation.PonderSceneBuilder;
import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;

public class CreateSceneBuilder extends PonderSceneBuilder {
    public CreateSceneBuilder(SceneBuilder baseSceneBuilder) { super(baseSceneBuilder.getScene()); }

    @Override
    public WorldInstructions world() { return new WorldInstructions(); }

    /**
     * Each instruction only logs its name and arguments, while Create's version changes the Ponder
     * world, such as kinetic speeds or items on belts.
     */
    public class WorldInstructions extends PonderWorldInstructions {
        public void setKineticSpeed(Selection selection, float speed) {
            scene.log("setKineticSpeed", selection, speed);
        }

        public void createItemOnBelt(BlockPos beltLocation, Direction insertionSide, ItemStack stack) {
            scene.log("createItemOnBelt", beltLocation, insertionSide, stack);
        }

        public void removeItemsFromBelt(BlockPos beltLocation) { scene.log("removeItemsFromBelt", beltLocation); }

        public void flapFunnel(BlockPos position, boolean outward) { scene.log("flapFunnel", position, outward); }

        public void createItemOnBeltLike(BlockPos location, Direction insertionSide, ItemStack stack) {
            scene.log("createItemOnBeltLike", location, insertionSide, stack);
        }
    }
}
