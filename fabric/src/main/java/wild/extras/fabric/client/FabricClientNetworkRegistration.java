/*
 * Registers the client handlers. Each incoming sync payload is handed field by field to
 * WildExtrasServerConfigHolder.updateFromServer, and disconnecting from a server calls reset on
 * that holder.
 */
package wild.extras.fabric.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import wild.extras.client.WildExtrasServerConfigHolder;
import wild.extras.net.payload.ServerConfigSyncPayload;

public final class FabricClientNetworkRegistration {
    private FabricClientNetworkRegistration() {
    }

    public static void register() {
        // The update is scheduled on the client through execute. The eight values are passed in
        // the same order as the server-side applySpawnSettings parameters.
        ClientPlayNetworking.registerGlobalReceiver(
            ServerConfigSyncPayload.TYPE,
            (payload, context) -> context.client().execute(() ->
                WildExtrasServerConfigHolder.updateFromServer(
                    payload.teraSpawnsEnabled(),
                    payload.hiddenAbilitySpawnsEnabled(),
                    payload.stellarTeraEnabled(),
                    payload.weightedTeraTypesEnabled(),
                    payload.preventShinyDespawn(),
                    payload.teraSpawnChancePercent(),
                    payload.hiddenAbilitySpawnChancePercent(),
                    payload.stellarTeraChancePercent()
                )
            )
        );

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
            WildExtrasServerConfigHolder.reset()
        );
    }
}
