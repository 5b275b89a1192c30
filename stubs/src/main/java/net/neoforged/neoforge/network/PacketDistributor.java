// Stand-in for NeoForge's PacketDistributor: loopback between the server and the client in this JVM.
package net.neoforged.neoforge.network;

import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, class_8710 payload) {
        // Unlike NeoForge's network send, this runs the client handler at once.
        player.received.add(PayloadRegistrar.deliver(true, payload, () -> class_310.method_1551().field_1724));
    }

    public static void sendToServer(class_8710 payload) {
        ServerPlayer player = MinecraftServer.current().clientPlayer;
        PayloadRegistrar.deliver(false, payload, () -> player);
    }
}
