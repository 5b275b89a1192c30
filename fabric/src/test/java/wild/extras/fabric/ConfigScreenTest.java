/*
 * Drives the mod's config screen without a window. Each test gets the screen from the first Mod
 * Menu entrypoint and opens it over a dummy parent. It then clicks, scrolls, presses keys and
 * types at fixed coordinates, and reads back the strings class_327 recorded in DRAWN on the next
 * render. Results are checked on screen, in the JSON files in the test config folder, and in the
 * server config or the client holder. The server, its config and both players are shared across
 * tests, so setup resets both configs and sets operator level 4, and teardown restores that level.
 */
package wild.extras.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.impl.launch.StandInFabricLauncher;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wild.extras.client.WildExtrasClientConfig;
import wild.extras.client.WildExtrasConfigScreen;
import wild.extras.client.WildExtrasServerConfigHolder;
import wild.extras.config.WildExtrasServerConfig;

/** Screen of 854x480: rows start at y 117, 22 high; footer buttons at y 385. */
class ConfigScreenTest {
    /**
     * X inside the tera percent text field. With y 144 the click falls in the second row, because
     * (144 - 117) / 22 = 1.2, and that focuses the field.
     */
    private static final int TERA_FIELD_X = 545;
    /**
     * X that lands inside the row list; the tests pair it with row y values for toggles and with
     * scroll input.
     */
    private static final int ROW_X = 300;
    /**
     * Footer buttons are told apart by x, as the tests use them: 240 resets spawn settings, 340
     * applies server rows, 430 resets indicators and 560 is Done.
     */
    private static final int FOOTER_Y = 385;
    private final class_310 client = class_310.method_1551();
    /**
     * Anonymous subclass, so Done can be checked to return to exactly this instance.
     */
    private final class_437 parent = new class_437(class_2561.method_43470("Mods")) { };
    private MinecraftServer server;
    /**
     * Set by open(); click, render and the key helpers all use it, so open() must run before them.
     */
    private class_437 screen;

    @BeforeEach
    void start() throws Exception {
        // Game.start boots only on its first call, and later calls return the same server, so
        // state left by earlier tests is reset by the steps below.
        server = Game.start();
        Game.defaults();
        WildExtrasClientConfig.resetToDefaults();
        permission(4);
    }

    @AfterEach
    void stop() {
        // Tests that drop to level 0 would otherwise leave the shared players without operator
        // rights for the next test.
        permission(4);
    }

    /**
     * The server-side player and the client player hold separate levels, so both are set. The
     * screen's local check and the server's own check then agree.
     */
    private void permission(int level) {
        server.clientPlayer.permissionLevel = level;
        client.field_1724.permissionLevel = level;
    }

    private List<String> open() throws Exception {
        // Takes index 0 of the registered modmenu entrypoints, which must be this mod's
        // ModMenuApi.
        ModMenuApi modMenu = (ModMenuApi) StandInFabricLauncher.entrypoints("modmenu").get(0);
        screen = modMenu.getModConfigScreenFactory().create(parent);
        client.method_1507(screen);
        return render();
    }

    private List<String> render() {
        // Cleared first so the result holds only this frame's text. It is copied because the next
        // render clears the shared list again.
        class_327.DRAWN.clear();
        screen.method_25394(new class_332(), 0, 0, 0F);
        return List.copyOf(class_327.DRAWN);
    }

    private List<String> click(int x, int y) {
        // Left-button press at (x, y), then a fresh render so that any status message the click
        // produced is in the returned list.
        screen.method_25402(x, y, 0);
        return render();
    }

    /**
     * Focuses the field, then sends key code 259 (GLFW backspace) eight times, which removes an
     * old value of up to eight characters. It then types value one character at a time, so an
     * empty string leaves the field blank.
     */
    private void retypeTeraPercent(String value) {
        click(TERA_FIELD_X, 144);
        for (int i = 0; i < 8; i++) {
            screen.method_25404(259, 0, 0);
        }
        value.chars().forEach(c -> screen.method_25400((char) c, 0));
    }

    private String serverFile() throws Exception {
        return Files.readString(Game.CONFIG.resolve("cobblemon_wild_extras_server.json"));
    }

    @Test
    void operatorAppliesTypedPercentAndToggledWeighting() throws Exception {
        // This hint shows up only when the screen was built with the server rows in place.
        assertTrue(open().contains("Server rows apply on button press. Client rows save immediately."));
        retypeTeraPercent("12.5");
        // Row y 210 is the fifth row, since (210 - 117) / 22 = 4.2. Clicking it switches weighted
        // tera types from their default of on to off.
        click(ROW_X, 210);
        List<String> drawn = click(340, FOOTER_Y);
        assertTrue(drawn.contains("Applied server spawn settings."), drawn.toString());
        // The server wrote the file only after the apply button sent the typed values.
        assertTrue(serverFile().contains("\"teraSpawnChancePercent\": 12.5") && serverFile().contains("\"weightedTeraTypesEnabled\": false"), serverFile());
        // The client holder reports the applied values too, so the apply reached the server and
        // its sync came back to this client.
        assertEquals(12.5F, WildExtrasServerConfigHolder.getTeraSpawnChancePercent());
        assertFalse(WildExtrasServerConfigHolder.areWeightedTeraTypesEnabled());
    }

    @Test
    void emptyAndOutOfRangePercentsAreRefusedAndNothingIsSent() throws Exception {
        open();
        // Baseline count of payloads the server sent to this player. An unchanged count after both
        // refusals shows no update or sync took place.
        int sent = server.clientPlayer.received.size();
        retypeTeraPercent("");
        assertTrue(click(340, FOOTER_Y).contains("Wild Tera Spawns percent cannot be empty."));
        retypeTeraPercent("150");
        assertTrue(click(340, FOOTER_Y).contains("Wild Tera Spawns percent must be between 0 and 100."));
        assertEquals(sent, server.clientPlayer.received.size());
        // The server config still holds its default of 1.
        assertEquals(1F, WildExtrasServerConfig.getTeraSpawnChancePercent());
    }

    @Test
    void withoutWorldOrPermissionServerRowsAreRefused() throws Exception {
        class_746 player = client.field_1724;
        // No client player simulates being outside a world. The player is put back before the
        // permission check that follows.
        client.field_1724 = null;
        assertTrue(open().contains("Join a world to edit server spawn settings."));
        client.field_1724 = player;

        // Level 0 on both sides, below the operator level 3 the screen asks for.
        permission(0);
        assertTrue(open().contains("Operator level 3 is required for server spawn settings."));
        // The toggle still flips locally, but the following apply is refused before anything is
        // sent.
        click(ROW_X, 210);
        assertTrue(click(340, FOOTER_Y).contains("You do not have permission to edit server spawn settings."));
        // Weighting keeps its default of on because the server never saw the toggle.
        assertTrue(WildExtrasServerConfig.areWeightedTeraTypesEnabled());
        assertTrue(serverFile().contains("\"weightedTeraTypesEnabled\": true"));
    }

    @Test
    void clientRowsSaveAtOnceAndResetIndicatorsRestoresDefaults() throws Exception {
        open();
        // Row y 275 is the eighth row, since (275 - 117) / 22 ≈ 7.2. Client rows write the client
        // file at once, with no apply press.
        assertTrue(click(ROW_X, 275).contains("Caught Poke Ball: OFF"));
        // A negative vertical amount scrolls the list down, so the same y then hits later rows.
        screen.method_25401(ROW_X, 200, 0, -10);
        render();
        // After the scroll, y 340 lands on the Type Icon Style row, which switches to Flat.
        assertTrue(click(ROW_X, 340).contains("Type Icon Style: Flat"));
        String clientFile = Files.readString(Game.CONFIG.resolve("cobblemon_wild_extras_client.json"));
        assertTrue(clientFile.contains("\"showCaughtIndicator\": false") && clientFile.contains("\"typeIconStyle\": \"FLAT\""), clientFile);

        // The reset-indicators button puts both client values back to showCaughtIndicator true and
        // typeIconStyle COBBLEMON, and writes them to the file.
        click(430, FOOTER_Y);
        clientFile = Files.readString(Game.CONFIG.resolve("cobblemon_wild_extras_client.json"));
        assertTrue(clientFile.contains("\"showCaughtIndicator\": true") && clientFile.contains("\"typeIconStyle\": \"COBBLEMON\""), clientFile);
    }

    @Test
    void tabReachesTheTeraPercentOfAListRebuiltWhileScrolledPastIt() throws Exception {
        open();
        // The list is scrolled before the reset rebuilds it. The key presses below must still
        // reach the tera field that is no longer on screen.
        screen.method_25401(ROW_X, 200, 0, -10);
        click(430, FOOTER_Y);
        // Key code 258 (GLFW tab) twice moves focus to the tera percent field. One backspace then
        // clears it before '7' is typed.
        screen.method_25404(258, 0, 0);
        screen.method_25404(258, 0, 0);
        screen.method_25404(259, 0, 0);
        screen.method_25400('7', 0);
        assertTrue(click(340, FOOTER_Y).contains("Applied server spawn settings."));
        assertEquals(7F, WildExtrasServerConfigHolder.getTeraSpawnChancePercent());
    }

    @Test
    void resetSpawnSendsDefaultsAndDoneReturnsToTheParent() throws Exception {
        // Non-default values everywhere: all five switches off and every percent at 30, so the
        // reset has something to undo.
        WildExtrasServerConfig.applySpawnSettings(false, false, false, false, false, 30F, 30F, 30F);
        open();
        assertTrue(click(240, FOOTER_Y).contains("Reset server spawn settings to defaults."));
        assertTrue(WildExtrasServerConfig.areTeraSpawnsEnabled());
        // The stellar share goes back to its default of 5.
        assertEquals(5F, WildExtrasServerConfig.getStellarTeraChancePercent());
        assertTrue(serverFile().contains("\"stellarTeraChancePercent\": 5.0"));

        click(560, FOOTER_Y);
        // Done leaves the parent as the client's open screen.
        assertSame(parent, client.field_1755);
        assertTrue(screen instanceof WildExtrasConfigScreen);
    }
}
