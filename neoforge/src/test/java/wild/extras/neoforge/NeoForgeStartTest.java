/*
 * Runs the same start, sync, update and config-screen checks against the NeoForge launcher. Events
 * are posted on the NeoForge bus and updates go through the mod's platform network service. The
 * server is started once and kept in a static field. Each test then deletes the server file,
 * reloads the defaults and restores operator level 4.
 */
package wild.extras.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.loading.StandInNeoForgeLauncher;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wild.extras.client.WildExtrasConfigScreen;
import wild.extras.client.WildExtrasServerConfigHolder;
import wild.extras.config.WildExtrasServerConfig;
import wild.extras.net.payload.ServerConfigSyncPayload;
import wild.extras.net.payload.UpdateServerConfigPayload;
import wild.extras.platform.Services;

class NeoForgeStartTest {
    /**
     * Its parent, target/test-run, is the run folder handed to the launcher.
     */
    private static final Path CONFIG = Path.of("target/test-run/config");
    private static final Path SERVER_FILE = CONFIG.resolve("cobblemon_wild_extras_server.json");
    private static MinecraftServer server;

    @BeforeEach
    void start() throws Exception {
        if (server == null) {
            // Only the first test starts the launcher; the rest reuse the server.
            server = StandInNeoForgeLauncher.start(CONFIG.getParent(), 4);
        }
        // Deleting before load makes the load write a fresh file with the default values.
        Files.deleteIfExists(SERVER_FILE);
        WildExtrasServerConfig.load(CONFIG);
        server.clientPlayer.permissionLevel = 4;
    }

    @Test
    void startWritesBothConfigFiles() throws Exception {
        assertTrue(Files.readString(SERVER_FILE).contains("\"teraSpawnChancePercent\": 1.0"));
        assertTrue(Files.exists(CONFIG.resolve("cobblemon_wild_extras_client.json")));
    }

    @Test
    void loginSyncsServerValuesAndLoggingOutResetsThem() {
        // The second switch off disables hidden ability spawns, with their percent set to 60.
        WildExtrasServerConfig.applySpawnSettings(true, false, true, true, false, 3F, 60F, 5F);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(server.clientPlayer));
        assertTrue(WildExtrasServerConfigHolder.hasSyncedValues());
        assertFalse(WildExtrasServerConfigHolder.areHiddenAbilitySpawnsEnabled());
        assertEquals(60F, WildExtrasServerConfigHolder.getHiddenAbilitySpawnChancePercent());

        // Logging out clears the synced values, and the hidden ability percent falls back to 1.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertFalse(WildExtrasServerConfigHolder.hasSyncedValues());
        assertEquals(1F, WildExtrasServerConfigHolder.getHiddenAbilitySpawnChancePercent());
    }

    @Test
    void operatorUpdateIsAppliedSavedAndSentAndOthersAreRefused() throws Exception {
        // A level-0 second player shows the sync reaches every player.
        ServerPlayer other = server.login("Other", 0);
        try {
            // Stellar 120 is clamped to 100, and tera spawns are switched off.
            Services.NETWORK.sendToServer(new UpdateServerConfigPayload(false, true, true, true, true, 7F, 1F, 120F));
            assertEquals(100F, WildExtrasServerConfig.getStellarTeraChancePercent());
            assertTrue(Files.readString(SERVER_FILE).contains("\"teraSpawnsEnabled\": false"));
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                assertEquals(7F, ((ServerConfigSyncPayload) player.received.get(player.received.size() - 1)).teraSpawnChancePercent());
            }

            // With level 0 the next update is refused, so the config and the file keep 7.
            server.clientPlayer.permissionLevel = 0;
            Services.NETWORK.sendToServer(new UpdateServerConfigPayload(true, true, true, true, true, 50F, 1F, 5F));
            assertEquals(7F, WildExtrasServerConfig.getTeraSpawnChancePercent());
            assertTrue(Files.readString(SERVER_FILE).contains("\"teraSpawnChancePercent\": 7.0"));
        } finally {
            server.logout(other);
        }
    }

    @Test
    void registeredConfigScreenFactoryOpensTheScreenAndDoneReturns() {
        class_437 parent = new class_437(class_2561.method_43470("Mods")) { };
        // The mod registers a config screen factory under its mod id as an extension point; here
        // it is called with a dummy parent.
        class_437 screen = ModLoadingContext.get().getExtensionPoint(IConfigScreenFactory.class)
            .createScreen(new ModContainer("cobblemon_wild_extras"), parent);
        assertTrue(screen instanceof WildExtrasConfigScreen);
        class_310 client = class_310.method_1551();
        client.method_1507(screen);
        // Done sits at x 560 on the footer row, y 385.
        screen.method_25402(560, 385, 0);
        assertSame(parent, client.field_1755);
    }
}
