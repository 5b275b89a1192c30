// Stand-in for Minecraft's ServerPlayer (intermediary class_3222): keeps the payloads the server sent it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    protected final MinecraftServer server;
    public final List<class_8710> received = new ArrayList<>();

    public class_3222(MinecraftServer server, String name, int permissionLevel) {
        super(server.level, name, permissionLevel);
        this.server = server;
    }
}
