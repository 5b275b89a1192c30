/*
 * Sets up the NeoForge client by loading the client config from the game's config directory,
 * registering the config screen provider, and resetting the server config holder whenever the
 * player logs out.
 */
package wild.extras.neoforge.client;

import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

import wild.extras.client.WildExtrasClientConfig;
import wild.extras.client.WildExtrasServerConfigHolder;

public final class CobblemonWildExtrasNeoForgeClient {

    /**
     * Private so the class is never instantiated; only the static init is used.
     */
    private CobblemonWildExtrasNeoForgeClient() {
    }

    public static void init() {
        WildExtrasClientConfig.init(FMLPaths.CONFIGDIR.get());
        ConfigScreenProvider.register();
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> WildExtrasServerConfigHolder.reset());
    }
}
