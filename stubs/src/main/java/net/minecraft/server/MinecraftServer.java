// Stand-in for Minecraft's integrated server: its directory, level, players, and Cobblemon's spawning into it.
package net.minecraft.server;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.entity.PokemonEntityLoadEvent;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.api.spawning.SpawnCause;
import com.cobblemon.mod.common.api.spawning.spawner.Spawner;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.nio.file.Path;

import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private static MinecraftServer current;
    public final class_1937 level = new class_1937();
    private final Path directory;
    private final PlayerList playerList = new PlayerList();
    /** The player that this JVM's client plays as. */
    public ServerPlayer clientPlayer;

    public MinecraftServer(Path directory) {
        this.directory = directory;
        current = this;
    }

    public static MinecraftServer current() {
        return current;
    }

    public Path method_3831() {
        return directory;
    }

    public Path getServerDirectory() {
        return directory;
    }

    public PlayerList method_3760() {
        return playerList;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public void execute(Runnable task) {
        task.run();
    }

    /** Adds a player; the first one is the client's, which then sees the same level. */
    public ServerPlayer login(String name, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(this, name, permissionLevel);
        playerList.method_14571().add(player);
        if (clientPlayer == null) {
            clientPlayer = player;
            class_310.method_1551().field_1724 = new class_746(level, name, permissionLevel);
        }
        return player;
    }

    public void logout(ServerPlayer player) {
        playerList.method_14571().remove(player);
        if (player == clientPlayer) {
            clientPlayer = null;
            class_310.method_1551().field_1724 = null;
        }
    }

    /** Creates the entity for a Pokemon sent out by a spawner and posts Cobblemon's spawn event. */
    public PokemonEntity spawnPokemon(Pokemon pokemon, Spawner spawner) {
        PokemonEntity entity = new PokemonEntity(level, pokemon);
        entity.setSpawnCause(new SpawnCause(spawner));
        CobblemonEvents.POKEMON_ENTITY_SPAWN.post(new SpawnEvent<>(entity));
        return entity;
    }

    /** Posts Cobblemon's load event for an entity read back from the world. */
    public void loadPokemon(PokemonEntity entity) {
        CobblemonEvents.POKEMON_ENTITY_LOAD.post(new PokemonEntityLoadEvent(entity));
    }
}
