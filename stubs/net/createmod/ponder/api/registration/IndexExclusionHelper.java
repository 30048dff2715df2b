// Stand-in for Ponder's IndexExclusionHelper: hides components from the Ponder index (the mod hides none).
package net.createmod.ponder.api.registration;

public interface IndexExclusionHelper {
}
