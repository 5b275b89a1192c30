/*
 * Sends custom payloads through NeoForge's PacketDistributor, from the server to one player or
 * from the client to the server; the player argument is cast to ServerPlayer, so another type
 * throws ClassCastException.
 */
package wild.extras.neoforge.platform;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

import wild.extras.platform.NetworkHelper;

public final class NeoForgeNetworkHelper implements NetworkHelper {
    @Override
    public void sendToPlayer(class_3222 player, class_8710 payload) {
        PacketDistributor.sendToPlayer((ServerPlayer) player, payload);
    }

    @Override
    public void sendToServer(class_8710 payload) {
        PacketDistributor.sendToServer(payload);
    }
}
