// Stand-in for Ponder's Selection: a described selection of scene blocks.
package net.createmod.ponder.api.scene;

public record Selection(String description) {}
