/*
 * Answers whether a mod is loaded on NeoForge by looking its id up in ModList.
 */
package wild.extras.neoforge.platform;

import net.neoforged.fml.ModList;

import wild.extras.platform.PlatformHelper;

public final class NeoForgePlatformHelper implements PlatformHelper {
    @Override
    public boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }
}
