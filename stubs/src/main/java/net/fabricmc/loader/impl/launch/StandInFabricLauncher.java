// Stand-in for Fabric Loader's launcher: reads fabric.mod.json, creates and calls the main and then the client
// entrypoints, starts the integrated server in the run directory, logs one player in, and on stop disconnects.
// Arguments: run directory, operator level of the player (default 4), then the ids of further loaded mods.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StandInFabricLauncher {
    private static final Logger LOGGER = LoggerFactory.getLogger("Fabric stand-in");
    private static JsonObject metadata;

    public static void main(String[] args) throws Exception {
        start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 4, Arrays.copyOfRange(args, Math.min(2, args.length), args.length));
        stop();
    }

    public static MinecraftServer start(Path runDir, int operatorLevel, String... otherMods) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            metadata = JsonParser.parseReader(reader).getAsJsonObject();
        }
        FabricLoader loader = FabricLoader.getInstance();
        loader.configDir = Files.createDirectories(runDir.resolve("config"));
        // Only these fixed ids and the extra arguments count as loaded, whereas Fabric discovers
        // mods from the mods folder and classpath.
        loader.mods.addAll(List.of("minecraft", "fabricloader", "fabric-api", "cobblemon", metadata.get("id").getAsString()));
        loader.mods.addAll(List.of(otherMods));
        LOGGER.info("Loading {} with mods {}", metadata.get("id").getAsString(), loader.mods);
        for (Object entrypoint : entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : entrypoints("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        MinecraftServer server = new MinecraftServer(runDir);
        // Only SERVER_STARTED is fired here; Fabric fires SERVER_STARTING first, so listeners on
        // that event never run in this stub.
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        LOGGER.info("Server started in {}", runDir.toAbsolutePath());
        ServerPlayer player = server.login("Player", operatorLevel);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), payload -> ServerPlayNetworking.send(player, payload), server);
        LOGGER.info("Player joined with operator level {} and received {}", operatorLevel, player.received);
        return server;
    }

    /** Creates the classes the metadata lists under an entrypoint key, as the loader does. */
    public static List<Object> entrypoints(String key) throws Exception {
        List<Object> entrypoints = new ArrayList<>();
        JsonElement classes = metadata.getAsJsonObject("entrypoints").get(key);
        if (classes != null) {
            for (JsonElement name : classes.getAsJsonArray()) {
                // Each entry must name a class with a public no-argument constructor; Fabric also
                // accepts class::member references and adapter objects, which fail here.
                entrypoints.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return entrypoints;
    }

    public static void stop() {
        MinecraftServer server = MinecraftServer.current();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), class_310.method_1551());
        server.logout(server.clientPlayer);
        LOGGER.info("Player disconnected; server stopped");
    }
}
