/*
 * Fabric implementation of NetworkHelper. It sends a payload to one player through
 * ServerPlayNetworking, or to the server through ClientPlayNetworking, which needs an active
 * client connection.
 */
package wild.extras.fabric.platform;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

import wild.extras.platform.NetworkHelper;

public final class FabricNetworkHelper implements NetworkHelper {
    @Override
    public void sendToPlayer(class_3222 player, class_8710 payload) {
        ServerPlayNetworking.send(player, payload);
    }

    @Override
    public void sendToServer(class_8710 payload) {
        ClientPlayNetworking.send(payload);
    }
}
