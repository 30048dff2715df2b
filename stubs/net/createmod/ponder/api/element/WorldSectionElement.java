// Stand-in for Ponder's WorldSectionElement: a shown section of the scene's world.
package net.createmod.ponder.api.element;

public interface WorldSectionElement {
}
