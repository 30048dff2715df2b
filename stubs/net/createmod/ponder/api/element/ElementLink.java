// Stand-in for Ponder's ElementLink: a handle to an element shown in a scene.
package net.createmod.ponder.api.element;

import java.util.UUID;

public record ElementLink<T>(Class<T> elementClass, UUID id) {
    public ElementLink(Class<T> elementClass) { this(elementClass, UUID.randomUUID()); }
}
