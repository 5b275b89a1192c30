// Stand-in for NeoForge's loader: reads META-INF/neoforge.mods.toml, finds the mod's @Mod class and its
// @EventBusSubscriber classes among the classes beside it, sets the client dist, constructs the mod, posts
// payload registration to the mod bus, starts the integrated server in the run directory, logs one player in,
// and on stop posts the client's logging out.
// Arguments: run directory, operator level of the player (default 4), then the ids of further loaded mods.
package net.neoforged.fml.loading;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StandInNeoForgeLauncher {
    private static final Logger LOGGER = LoggerFactory.getLogger("NeoForge stand-in");
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    public static void main(String[] args) throws Exception {
        start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 4, Arrays.copyOfRange(args, Math.min(2, args.length), args.length));
        stop();
    }

    public static MinecraftServer start(Path runDir, int operatorLevel, String... otherMods) throws Exception {
        URL toml = ClassLoader.getSystemResource(MODS_TOML);
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        // Unlike NeoForge, which loads every mod listed in the file, this takes only the first
        // modId it finds.
        id.find();
        String modId = id.group(1);
        // Unlike NeoForge, whose mod list holds the mods it actually found, this list is these
        // fixed ids plus the arguments, whether they are present or not.
        ModList.get().mods.addAll(List.of("minecraft", "neoforge", "cobblemon", modId));
        ModList.get().mods.addAll(List.of(otherMods));
        FMLEnvironment.dist = Dist.CLIENT;
        FMLPaths.CONFIGDIR.set(Files.createDirectories(runDir.resolve("config")));
        LOGGER.info("Loading {} with mods {}", modId, ModList.get().mods);

        IEventBus modBus = new IEventBus();
        Class<?> modClass = null;
        for (Class<?> type : annotatedClasses(toml.toURI())) {
            Mod mod = type.getAnnotation(Mod.class);
            // Unlike NeoForge, the subscriber's dist filter is never checked here, so subscribers
            // limited to one side are registered too.
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (mod != null && mod.value().equals(modId)) {
                modClass = type;
            } else if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        // Unlike NeoForge, which can pass the mod bus, container or dist to the @Mod constructor,
        // only a no-argument constructor is used here.
        modClass.getDeclaredConstructor().newInstance();
        modBus.post(new RegisterPayloadHandlersEvent());

        MinecraftServer server = new MinecraftServer(runDir);
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        LOGGER.info("Server started in {}", runDir.toAbsolutePath());
        ServerPlayer player = server.login("Player", operatorLevel);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        LOGGER.info("Player logged in with operator level {} and received {}", operatorLevel, player.received);
        return server;
    }

    /** The classes beside the mods.toml whose bytes name @Mod or @EventBusSubscriber, loaded without initialising. */
    private static List<Class<?>> annotatedClasses(URI toml) throws Exception {
        Path root = (toml.getScheme().equals("jar") ? FileSystems.newFileSystem(toml, Map.of()).getPath("/" + MODS_TOML) : Path.of(toml))
            .getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(file -> file.toString().endsWith(".class")).filter(file -> {
                try {
                    String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                    return bytes.contains("Lnet/neoforged/fml/common/Mod;") || bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }).<Class<?>>map(file -> {
                String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                try {
                    return Class.forName(name, false, ClassLoader.getSystemClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }).toList();
        }
    }

    public static void stop() {
        MinecraftServer server = MinecraftServer.current();
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        server.logout(server.clientPlayer);
        LOGGER.info("Player logged out; server stopped");
    }
}
