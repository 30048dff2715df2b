// Stand-in for Ponder's SceneBuilder: the scene-wide instructions of a storyboard.
package net.createmod.ponder.api.scene;

import net.createmod.ponder.foundation.PonderScene;

public interface SceneBuilder {
    PonderScene getScene();

    void title(String sceneId, String title);

    void configureBasePlate(int xOffset, int zOffset, int basePlateSize);

    void showBasePlate();

    void idle(int ticks);

    void rotateCameraY(float degrees);
}
