/*
 * Answers PlatformHelper's mod-loaded question on Fabric by asking FabricLoader for the given mod
 * id.
 */
package wild.extras.fabric.platform;

import net.fabricmc.loader.api.FabricLoader;

import wild.extras.platform.PlatformHelper;

public final class FabricPlatformHelper implements PlatformHelper {
    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
