// Stand-in for Minecraft's PlayerList under its Mojang name: the same list as class_3324.
package net.minecraft.server.players;

import java.util.List;

import net.minecraft.class_3324;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList extends class_3324 {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<ServerPlayer> getPlayers() {
        return (List) players;
    }
}
