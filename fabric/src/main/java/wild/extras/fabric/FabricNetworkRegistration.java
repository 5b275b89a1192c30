/*
 * Registers both payload codecs with Fabric. The config sync travels from server to client, and
 * the update request travels from client to server.
 */
package wild.extras.fabric;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import wild.extras.net.payload.ServerConfigSyncPayload;
import wild.extras.net.payload.UpdateServerConfigPayload;

public final class FabricNetworkRegistration {
    private FabricNetworkRegistration() {
    }

    public static void register() {
        PayloadTypeRegistry.playS2C().register(ServerConfigSyncPayload.TYPE, ServerConfigSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(UpdateServerConfigPayload.TYPE, UpdateServerConfigPayload.STREAM_CODEC);
    }
}
