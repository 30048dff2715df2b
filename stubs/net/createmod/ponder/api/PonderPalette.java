// Stand-in for Ponder's PonderPalette: the colours of Ponder texts and outlines.
package net.createmod.ponder.api;

public enum PonderPalette {
    GREEN, BLUE
}
