/*
 * Client entry point. It loads the client config from Fabric's config directory, then registers
 * the client network handlers.
 */
package wild.extras.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import wild.extras.client.WildExtrasClientConfig;

public final class CobblemonWildExtrasFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        WildExtrasClientConfig.init(FabricLoader.getInstance().getConfigDir());
        FabricClientNetworkRegistration.register();
    }
}
