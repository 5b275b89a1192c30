/*
 * Hooks the mod into NeoForge when it is constructed: it runs the shared init, registers two
 * game-bus listeners, and runs client init only on a client distribution. The server config is
 * loaded from the server's config directory once the server has started, and each player who logs
 * in is sent the current config.
 */
package wild.extras.neoforge;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import wild.extras.CobblemonWildExtras;
import wild.extras.config.WildExtrasServerConfig;
import wild.extras.neoforge.client.CobblemonWildExtrasNeoForgeClient;
import wild.extras.net.ServerConfigSync;

@Mod(CobblemonWildExtras.MOD_ID)
public final class CobblemonWildExtrasNeoForge {

    public CobblemonWildExtrasNeoForge() {
        CobblemonWildExtras.init();
        NeoForge.EVENT_BUS.addListener((ServerStartedEvent event) ->
            WildExtrasServerConfig.load(event.getServer().getServerDirectory().resolve("config"))
        );
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            // Only a server-side player can be sent the config, so any other entity type is
            // ignored.
            if (event.getEntity() instanceof ServerPlayer player) {
                ServerConfigSync.syncToPlayer(player);
            }
        });
        if (FMLEnvironment.dist.isClient()) {
            CobblemonWildExtrasNeoForgeClient.init();
        }
    }
}
