/*
 * Registers two network payloads under version "1.0": one carries spawn settings from the server
 * to clients, and one lets a client ask the server to change them. A client-bound payload replaces
 * the client's held copy of the server config. A server-bound payload first passes a permission
 * check. The settings are then applied, saved to the server's config directory and resent to every
 * online player, so each client's copy follows the saved config. Both handlers use enqueueWork so
 * they run on the main thread rather than the network thread.
 */
package wild.extras.neoforge;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import wild.extras.CobblemonWildExtras;
import wild.extras.client.WildExtrasServerConfigHolder;
import wild.extras.config.WildExtrasServerConfig;
import wild.extras.net.ServerConfigSync;
import wild.extras.net.payload.ServerConfigSyncPayload;
import wild.extras.net.payload.UpdateServerConfigPayload;

@EventBusSubscriber(modid = CobblemonWildExtras.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public final class NeoForgeNetworkRegistration {

    private NeoForgeNetworkRegistration() {
    }

    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Marking the registrar optional lets a connection go ahead even when the other side has
        // not registered these payloads.
        PayloadRegistrar registrar = event.registrar("1.0").optional();
        registrar.playToClient(
            ServerConfigSyncPayload.TYPE,
            ServerConfigSyncPayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> WildExtrasServerConfigHolder.updateFromServer(
                payload.teraSpawnsEnabled(),
                payload.hiddenAbilitySpawnsEnabled(),
                payload.stellarTeraEnabled(),
                payload.weightedTeraTypesEnabled(),
                payload.preventShinyDespawn(),
                payload.teraSpawnChancePercent(),
                payload.hiddenAbilitySpawnChancePercent(),
                payload.stellarTeraChancePercent()
            ))
        );
        registrar.playToServer(
            UpdateServerConfigPayload.TYPE,
            UpdateServerConfigPayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> {
                // If the sender is not a server player, the handler does nothing.
                if (context.player() instanceof ServerPlayer player) {
                    // Only players with permission level 3 or higher may change the server config
                    if (!player.hasPermissions(3)) {
                        // It logs and returns before any setting is touched, so a rejected request
                        // leaves both the config and its saved file unchanged.
                        CobblemonWildExtras.LOGGER.warn("{} tried to update Wild Extras server config without permission", player.getName().getString());
                        return;
                    }
                    // The arguments are passed positionally, in the same order as in the
                    // client-bound handler, so swapping two booleans or two percentages would
                    // silently mix them up.
                    WildExtrasServerConfig.applySpawnSettings(
                        payload.teraSpawnsEnabled(),
                        payload.hiddenAbilitySpawnsEnabled(),
                        payload.stellarTeraEnabled(),
                        payload.weightedTeraTypesEnabled(),
                        payload.preventShinyDespawn(),
                        payload.teraSpawnChancePercent(),
                        payload.hiddenAbilitySpawnChancePercent(),
                        payload.stellarTeraChancePercent()
                    );
                    // Saving comes after the settings are applied, so the file on disk holds the
                    // new values.
                    WildExtrasServerConfig.save(player.getServer().getServerDirectory().resolve("config"));
                    // The sender is included in the broadcast, so its own copy is refreshed from
                    // the applied values as well.
                    for (ServerPlayer target : player.getServer().getPlayerList().getPlayers()) {
                        ServerConfigSync.syncToPlayer(target);
                    }
                }
            })
        );
    }
}
