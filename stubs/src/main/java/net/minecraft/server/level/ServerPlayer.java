// Stand-in for Minecraft's ServerPlayer under its Mojang name: the same player as class_3222.
package net.minecraft.server.level;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ServerPlayer extends class_3222 {
    public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
        super(server, name, permissionLevel);
    }

    public boolean hasPermissions(int level) {
        return method_5687(level);
    }

    public class_2561 getName() {
        return method_5477();
    }

    public MinecraftServer getServer() {
        return server;
    }
}
