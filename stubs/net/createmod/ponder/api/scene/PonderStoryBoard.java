// Stand-in for Ponder's PonderStoryBoard: the program of one Ponder scene.
package net.createmod.ponder.api.scene;

@FunctionalInterface
public interface PonderStoryBoard {
    void program(SceneBuilder scene, SceneBuildingUtil util);
}
