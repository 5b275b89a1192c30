/*
 * Fabric server-side entry point. It initialises the common code, registers payload types, and
 * accepts config updates from clients. When the server starts it loads the config from that
 * server's config folder. Each player that joins receives the current settings.
 */
package wild.extras.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import wild.extras.CobblemonWildExtras;
import wild.extras.config.WildExtrasServerConfig;
import wild.extras.net.ServerConfigSync;
import wild.extras.net.payload.UpdateServerConfigPayload;

public final class CobblemonWildExtrasFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        CobblemonWildExtras.init();
        // Payload types are registered here, before the receiver below that keys on
        // UpdateServerConfigPayload.TYPE.
        FabricNetworkRegistration.register();

        ServerPlayNetworking.registerGlobalReceiver(
            UpdateServerConfigPayload.TYPE,
            (payload, context) -> {
                class_3222 player = context.player();
                // Defers the work to the server's task queue so the permission check, the change,
                // the save and the resync run together as one task.
                context.server().execute(() -> {
                    // Only players with permission level 3 may change the server config
                    if (!player.method_5687(3)) {
                        CobblemonWildExtras.LOGGER.warn(
                            "{} tried to update Wild Extras server config without permission",
                            player.method_5477().getString()
                        );
                        return;
                    }

                    // The values replace the settings in memory and are clamped, then saved to the
                    // same config directory that is loaded at server start.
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
                    WildExtrasServerConfig.save(context.server().method_3831().resolve("config"));

                    // Every online player, the sender included, is sent the new settings so all
                    // clients match the server.
                    for (class_3222 target : context.server().method_3760().method_14571()) {
                        ServerConfigSync.syncToPlayer(target);
                    }
                });
            }
        );

        ServerLifecycleEvents.SERVER_STARTED.register(server ->
            WildExtrasServerConfig.load(server.method_3831().resolve("config"))
        );

        // A newly joined client gets the current settings at once.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
            ServerConfigSync.syncToPlayer(handler.method_32311())
        );
    }
}
