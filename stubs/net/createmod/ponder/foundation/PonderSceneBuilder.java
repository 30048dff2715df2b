// Stand-in for Ponder's PonderSceneBuilder: records each instruction of a storyboard into its PonderScene.
package net.createmod.ponder.foundation;

import java.util.function.Consumer;
import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.*;
import net.createmod.ponder.api.scene.*;
import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.*;

/**
 * Each instruction is only appended to the scene's log as text, where Ponder queues it to play at
 * its point in the scene's timeline.
 */
public class PonderSceneBuilder implements SceneBuilder {
    protected final PonderScene scene;

    public PonderSceneBuilder(PonderScene scene) { this.scene = scene; }

    @Override
    public PonderScene getScene() { return scene; }

    @Override
    public void title(String sceneId, String title) {
        scene.sceneId = sceneId;
        scene.title = title;
        scene.log("title", sceneId);
    }

    @Override
    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
        scene.log("configureBasePlate", xOffset, zOffset, basePlateSize);
    }

    @Override
    public void showBasePlate() { scene.log("showBasePlate"); }

    @Override
    public void idle(int ticks) { scene.log("idle", ticks); }

    @Override
    public void rotateCameraY(float degrees) { scene.log("rotateCameraY", degrees); }

    public PonderWorldInstructions world() { return new PonderWorldInstructions(); }

    public PonderOverlayInstructions overlay() { return new PonderOverlayInstructions(); }

    public class PonderWorldInstructions {
        public ElementLink<WorldSectionElement> showIndependentSection(Selection selection, Direction fadeInDirection) {
            ElementLink<WorldSectionElement> link = new ElementLink<>(WorldSectionElement.class);
            scene.log("showIndependentSection", selection, fadeInDirection, link.id());
            return link;
        }

        public void showSection(Selection selection, Direction fadeInDirection) {
            scene.log("showSection", selection, fadeInDirection);
        }

        public void showSectionAndMerge(Selection selection, Direction fadeInDirection, ElementLink<WorldSectionElement> link) {
            scene.log("showSectionAndMerge", selection, fadeInDirection, link.id());
        }

        public void hideIndependentSection(ElementLink<WorldSectionElement> link, Direction fadeOutDirection) {
            scene.log("hideIndependentSection", link.id(), fadeOutDirection);
        }

        public void moveSection(ElementLink<WorldSectionElement> link, Vec3 offset, int duration) {
            scene.log("moveSection", link.id(), offset, duration);
        }

        public <T extends BlockEntity> void modifyBlockEntity(BlockPos pos, Class<T> type, Consumer<T> modifier) {
            scene.log("modifyBlockEntity", pos, type.getSimpleName());
            // The modifier runs at once, on the scene's world as it stands when the storyboard is
            // built, where Ponder runs it when playback reaches this instruction.
            BlockEntity be = scene.getWorld().getBlockEntity(pos);
            if (type.isInstance(be))
                modifier.accept(type.cast(be));
        }
    }

    public class PonderOverlayInstructions {
        public TextElementBuilder showText(int duration) {
            scene.log("showText", duration);
            return new TextElementBuilder();
        }

        public InputElementBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration) {
            scene.log("showControls", sceneSpace, direction, duration);
            return new InputElementBuilder();
        }

        public void chaseBoundingBoxOutline(PonderPalette color, Object slot, AABB boundingBox, int duration) {
            scene.log("chaseBoundingBoxOutline", color, slot, boundingBox, duration);
        }

        public void showLine(PonderPalette color, Vec3 start, Vec3 end, int duration) {
            scene.log("showLine", color, start, end, duration);
        }
    }

    public class TextElementBuilder {
        public TextElementBuilder text(String defaultText) {
            scene.log("text", scene.addText(defaultText));
            return this;
        }

        public TextElementBuilder attachKeyFrame() {
            scene.log("attachKeyFrame");
            return this;
        }

        public TextElementBuilder colored(PonderPalette color) {
            scene.log("colored", color);
            return this;
        }

        public TextElementBuilder placeNearTarget() {
            scene.log("placeNearTarget");
            return this;
        }

        public TextElementBuilder pointAt(Vec3 vec) {
            scene.log("pointAt", vec);
            return this;
        }
    }

    public class InputElementBuilder {
        public InputElementBuilder rightClick() {
            scene.log("rightClick");
            return this;
        }

        public InputElementBuilder withItem(ItemStack stack) {
            scene.log("withItem", stack);
            return this;
        }
    }
}
