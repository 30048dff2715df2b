// Stand-in for Ponder's SharedTextRegistrationHelper: texts shared by a mod's scenes.
package net.createmod.ponder.api.registration;

public interface SharedTextRegistrationHelper {
    void registerSharedText(String key, String en);
}
