/*
 * Checks the Fabric side on the shared game. It covers the server config file written at start,
 * the sync into the client holder on join and the reset on disconnect, operator updates sent
 * through client networking, and loading of broken or out-of-range files. Each test starts from a
 * deleted and reloaded server config, with the client player at operator level 4. As these tests
 * use them, applySpawnSettings and UpdateServerConfigPayload take five switches (tera spawns
 * first, weighted tera types fourth) and then the tera, hidden ability and stellar percents.
 */
package wild.extras.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wild.extras.client.WildExtrasServerConfigHolder;
import wild.extras.config.WildExtrasServerConfig;
import wild.extras.net.payload.ServerConfigSyncPayload;
import wild.extras.net.payload.UpdateServerConfigPayload;

class FabricStartTest {
    private MinecraftServer server;

    @BeforeEach
    void start() throws Exception {
        server = Game.start();
        Game.defaults();
        // Level 4 lets this player's updates pass the server's operator check. The non-operator
        // test lowers it itself.
        server.clientPlayer.permissionLevel = 4;
    }

    @Test
    void startWritesServerConfigWithDefaultsAndClientConfig() throws Exception {
        // Reads the file that the reload in Game.defaults wrote after deleting the old one, so it
        // holds the defaults.
        var json = JsonParser.parseString(Files.readString(Game.CONFIG.resolve("cobblemon_wild_extras_server.json"))).getAsJsonObject();
        assertTrue(json.get("teraSpawnsEnabled").getAsBoolean());
        assertEquals(1.0F, json.get("teraSpawnChancePercent").getAsFloat());
        assertEquals(5.0F, json.get("stellarTeraChancePercent").getAsFloat());
        assertTrue(Files.exists(Game.CONFIG.resolve("cobblemon_wild_extras_client.json")));
    }

    @Test
    void joinSyncsServerValuesAndDisconnectResetsThem() {
        // Tera spawns off (first switch) and weighting off (fourth), with 40 percent for tera.
        WildExtrasServerConfig.applySpawnSettings(false, true, true, false, true, 40F, 2F, 5F);
        // Fires the join event directly, with a handler for the client player and a sender lambda
        // that does nothing. The holder must still end up holding the server's values.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(server.clientPlayer), payload -> { }, server);
        assertTrue(WildExtrasServerConfigHolder.hasSyncedValues());
        assertFalse(WildExtrasServerConfigHolder.areTeraSpawnsEnabled());
        assertFalse(WildExtrasServerConfigHolder.areWeightedTeraTypesEnabled());
        assertEquals(40F, WildExtrasServerConfigHolder.getTeraSpawnChancePercent());

        // Disconnect drops the synced values, and the holder falls back to its defaults of tera on
        // and 1 percent.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), class_310.method_1551());
        assertFalse(WildExtrasServerConfigHolder.hasSyncedValues());
        assertTrue(WildExtrasServerConfigHolder.areTeraSpawnsEnabled());
        assertEquals(1F, WildExtrasServerConfigHolder.getTeraSpawnChancePercent());
    }

    @Test
    void operatorUpdateIsClampedSavedAndSentToEveryPlayer() throws Exception {
        // A second player at level 0 shows that the sync reaches every player, not just the one
        // who sent the update.
        ServerPlayer other = server.login("Other", 0);
        try {
            // Percents are clamped into 0 to 100: 250 becomes 100, -4 becomes 0, and 12.5 is kept
            // as it is.
            ClientPlayNetworking.send(new UpdateServerConfigPayload(true, false, true, true, false, 250F, -4F, 12.5F));
            assertEquals(100F, WildExtrasServerConfig.getTeraSpawnChancePercent());
            assertEquals(0F, WildExtrasServerConfig.getHiddenAbilitySpawnChancePercent());
            String saved = Files.readString(Game.CONFIG.resolve("cobblemon_wild_extras_server.json"));
            assertTrue(saved.contains("\"teraSpawnChancePercent\": 100.0"), saved);
            assertTrue(saved.contains("\"stellarTeraChancePercent\": 12.5"), saved);
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                // The newest payload each player received must be the sync that carries the
                // clamped values.
                ServerConfigSyncPayload last = (ServerConfigSyncPayload) player.received.get(player.received.size() - 1);
                assertEquals(100F, last.teraSpawnChancePercent());
                assertFalse(last.hiddenAbilitySpawnsEnabled());
            }
        } finally {
            // Logged out in finally so later tests see only the client player, even when an
            // assertion fails.
            server.logout(other);
        }
    }

    @Test
    void nonOperatorUpdateChangesNothing() throws Exception {
        // Level 2 is below the operator level 3 the config screen asks for.
        server.clientPlayer.permissionLevel = 2;
        int sent = server.clientPlayer.received.size();
        ClientPlayNetworking.send(new UpdateServerConfigPayload(false, false, false, false, false, 50F, 50F, 50F));
        assertTrue(WildExtrasServerConfig.areTeraSpawnsEnabled());
        assertEquals(1F, WildExtrasServerConfig.getTeraSpawnChancePercent());
        assertTrue(Files.readString(Game.CONFIG.resolve("cobblemon_wild_extras_server.json")).contains("\"teraSpawnChancePercent\": 1.0"));
        // No sync payload was sent back after the refusal.
        assertEquals(sent, server.clientPlayer.received.size());
    }

    @Test
    void brokenFileGivesDefaultsAndPercentsAreClamped() throws Exception {
        // A file that is not valid JSON loads as the defaults instead of failing.
        Files.writeString(Game.CONFIG.resolve("cobblemon_wild_extras_server.json"), "{ not json");
        WildExtrasServerConfig.load(Game.CONFIG);
        assertTrue(WildExtrasServerConfig.areTeraSpawnsEnabled());
        assertEquals(1F, WildExtrasServerConfig.getTeraSpawnChancePercent());

        // Worked clamping: 180 becomes 100 and -7 becomes 0. NaN does not become 0; it is replaced
        // by the stellar default of 5.
        Files.writeString(Game.CONFIG.resolve("cobblemon_wild_extras_server.json"),
            "{\"teraSpawnChancePercent\": 180, \"hiddenAbilitySpawnChancePercent\": -7, \"stellarTeraChancePercent\": NaN}");
        WildExtrasServerConfig.load(Game.CONFIG);
        assertEquals(100F, WildExtrasServerConfig.getTeraSpawnChancePercent());
        assertEquals(0F, WildExtrasServerConfig.getHiddenAbilitySpawnChancePercent());
        assertEquals(5F, WildExtrasServerConfig.getStellarTeraChancePercent());
    }
}
