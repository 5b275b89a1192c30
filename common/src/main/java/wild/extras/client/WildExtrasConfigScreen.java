/*
 * Builds a settings screen with one scrollable panel that mixes two kinds of rows. Server spawn
 * rows (three toggle-plus-percent rows and two plain toggles) keep their edits in the pending*
 * fields and the percent text boxes until Apply Spawn or Reset Spawn. Those buttons first check
 * that a world is present and that canEditServerConfig allows edits, then copy the values into
 * WildExtrasServerConfigHolder and send them in an UpdateServerConfigPayload through
 * Services.NETWORK. Name-tag indicator rows write to WildExtrasClientConfig and save on every
 * click. method_25426 seeds the pending fields and panel geometry, then builds the list and footer
 * buttons. Drawing, tooltips and keyboard focus for the percent fields are handled by hand in the
 * nested list, entry, edit box and button classes.
 */
package wild.extras.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.jetbrains.annotations.Nullable;

import wild.extras.config.WildExtrasServerConfig;
import wild.extras.net.payload.UpdateServerConfigPayload;
import wild.extras.platform.Services;

/**
 * All layout below is measured from panelX, panelY, panelWidth and panelHeight, which method_25426
 * sets before the list or buttons are built.
 */
public final class WildExtrasConfigScreen extends class_437 {
    /**
     * Colours are packed ARGB ints built by color(); for example color(0x18, 0x0A, 0x0C, 250)
     * gives 0xFA180A0C, so the panel fill is almost opaque.
     */
    private static final int PANEL_BG = color(0x18, 0x0A, 0x0C, 250);
    private static final int HEADER_BG = color(0x46, 0x12, 0x18, 255);
    private static final int SECTION_BG = color(0x2C, 0x0E, 0x12, 255);
    private static final int BORDER_COLOR = color(0x7E, 0x31, 0x3A, 255);
    private static final int BORDER_HIGHLIGHT = color(0xBA, 0x5A, 0x4C, 255);
    private static final int ACCENT_COLOR = color(0xE5, 0x92, 0x70, 255);
    private static final int ACCENT_GOLD = color(0xFF, 0xC8, 0x64, 255);

    private static final int TEXT_PRIMARY = color(0xFF, 0xFF, 0xFF, 255);
    private static final int TEXT_DIM = color(0xBA, 0x9A, 0x96, 255);
    private static final int TEXT_WARNING = color(0xFF, 0xBA, 0x60, 255);
    private static final int TEXT_ERROR = color(0xFF, 0x64, 0x78, 255);
    private static final int TEXT_SUCCESS = color(0x64, 0xFF, 0x96, 255);

    /**
     * COLOR_ON and COLOR_OFF hold the same values as TEXT_SUCCESS and TEXT_ERROR; toggle rows use
     * them to colour the ON and OFF words.
     */
    private static final int COLOR_ON = color(0x64, 0xFF, 0x96, 255);
    private static final int COLOR_OFF = color(0xFF, 0x64, 0x78, 255);
    private static final int SECTION_HEADER = color(0xF4, 0xCC, 0xBC, 255);
    private static final int FIELD_BG = color(0x0B, 0x04, 0x06, 255);
    private static final int FIELD_BORDER = color(0x8F, 0x3E, 0x36, 255);
    private static final int FIELD_BORDER_HOVER = color(0xD9, 0x71, 0x54, 255);

    /**
     * Screen passed to field_22787.method_1507 by method_25419 when the panel closes.
     */
    private final class_437 parent;
    /**
     * rebuildOptionsList replaces this with a new instance instead of changing it; the input and
     * draw methods call it without a null check, so they rely on method_25426 having run first.
     */
    private StyledOptionsList optionsList;
    /**
     * Panel bounds in screen pixels, recomputed on every method_25426 call and read by the layout,
     * draw and footer code.
     */
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;

    /**
     * Staged server toggles: the row buttons change only these fields, and nothing reaches the
     * holder or the server until applyServerSettings or resetServerDefaults runs.
     */
    private boolean pendingTeraEnabled;
    private boolean pendingHiddenAbilityEnabled;
    private boolean pendingStellarEnabled;
    private boolean pendingWeightedTeraEnabled;
    private boolean pendingPreventShinyDespawn;

    /**
     * Kept so apply and reset can read or rewrite the percent text, and so focus handling can find
     * the three edit boxes; each rebuild replaces all three.
     */
    private StyledOptionsList.ServerPercentEntry teraEntry;
    private StyledOptionsList.ServerPercentEntry hiddenAbilityEntry;
    private StyledOptionsList.ServerPercentEntry stellarEntry;

    /**
     * Status line drawn in the footer; apply, reset and parse errors overwrite it, and it stays
     * until something sets it again.
     */
    private String statusMessage = "";
    private int statusColor = TEXT_DIM;

    public WildExtrasConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Cobblemon Wild Extras"));
        this.parent = parent;
    }

    /**
     * Order matters here: the pending toggles are read first so the rows built next show them, and
     * the panel geometry is computed before rebuildOptionsList and initFooterButtons, which
     * position everything from it.
     */
    @Override
    protected void method_25426() {
        super.method_25426();

        // Every method_25426 call reloads these from WildExtrasServerConfigHolder, so a toggle
        // flipped but not applied goes back to the holder value.
        pendingTeraEnabled = WildExtrasServerConfigHolder.areTeraSpawnsEnabled();
        pendingHiddenAbilityEnabled = WildExtrasServerConfigHolder.areHiddenAbilitySpawnsEnabled();
        pendingStellarEnabled = WildExtrasServerConfigHolder.isStellarTeraEnabled();
        pendingWeightedTeraEnabled = WildExtrasServerConfigHolder.areWeightedTeraTypesEnabled();
        pendingPreventShinyDespawn = WildExtrasServerConfigHolder.isPreventShinyDespawnEnabled();

        // Panel size is capped at 420 by 330 and otherwise leaves 20px on each side; with a window
        // 300 wide, panelWidth = min(420, 260) = 260 and panelX = (300 - 260) / 2 = 20.
        this.panelWidth = Math.min(420, this.field_22789 - 40);
        this.panelHeight = Math.min(330, this.field_22790 - 40);
        this.panelX = (this.field_22789 - this.panelWidth) / 2;
        this.panelY = (this.field_22790 - this.panelHeight) / 2;

        rebuildOptionsList();
        initFooterButtons();
        updateStatusMessage();
    }

    private void rebuildOptionsList() {
        // The value in scroll comes from the old list and is passed to the new list's method_25307
        // at the end, so Reset Indicators keeps the list where it was; the first build uses 0.
        double scroll = optionsList != null ? optionsList.method_25341() : 0.0D;

        // The old list is taken out of the screen's children so only the new one is registered by
        // method_25429 below.
        if (optionsList != null) {
            method_37066(optionsList);
        }

        // The list fits between the header divider, which ends at panelY + 38, and the footer
        // band; with panelY 40 and panelHeight 330 it runs from y 78 to 320, 242px tall.
        int listTop = panelY + 38;
        int listBottom = panelY + panelHeight - 50;
        int listLeft = panelX + 10;

        // The width leaves 10px on each side of the panel; 22 is the per-row height handed to the
        // list.
        optionsList = new StyledOptionsList(field_22787, panelWidth - 20, listBottom - listTop, listTop, 22);
        optionsList.method_46421(listLeft);

        optionsList.addSectionHeader("Wild Spawn Settings");

        // The percent box starts with the holder's current value formatted by formatPercent, so
        // any rebuild replaces text that was typed but not applied.
        teraEntry = optionsList.addServerPercent(
                "Wild Tera Spawns",
                "Toggle wild tera spawns and set the overall tera spawn chance percent.",
                () -> pendingTeraEnabled,
                value -> pendingTeraEnabled = value,
                formatPercent(WildExtrasServerConfigHolder.getTeraSpawnChancePercent()),
                this::canEditServerConfig
        );

        hiddenAbilityEntry = optionsList.addServerPercent(
                "Hidden Ability Spawns",
                "Toggle hidden ability wild rolls and set their percent chance.",
                () -> pendingHiddenAbilityEnabled,
                value -> pendingHiddenAbilityEnabled = value,
                formatPercent(WildExtrasServerConfigHolder.getHiddenAbilitySpawnChancePercent()),
                this::canEditServerConfig
        );

        stellarEntry = optionsList.addServerPercent(
                "Stellar Tera Share",
                "Toggle Stellar tera rolls and set the percent share among tera wild spawns.",
                () -> pendingStellarEnabled,
                value -> pendingStellarEnabled = value,
                formatPercent(WildExtrasServerConfigHolder.getStellarTeraChancePercent()),
                this::canEditServerConfig
        );

        // Server-side toggles pass canEditServerConfig, which disables their button when there is
        // no world or no permission.
        optionsList.addToggle(
                "Weighted Tera Types",
                "Biases normal tera rolls toward fitting biome, weather, and time themes.",
                () -> pendingWeightedTeraEnabled,
                value -> pendingWeightedTeraEnabled = value,
                this::canEditServerConfig
        );

        optionsList.addToggle(
                "Prevent Shiny Despawn",
                "Prevents shiny Pokemon from despawning naturally.",
                () -> pendingPreventShinyDespawn,
                value -> pendingPreventShinyDespawn = value,
                this::canEditServerConfig
        );

        optionsList.addSectionHeader("Wild Name-Tag Indicators");

        // Client toggles use the four-argument addToggle, whose edit check always returns true, so
        // they work even outside a world.
        addClientToggle(
                "Caught Poke Ball",
                "Shows a Poke Ball icon for species you have already caught.",
                WildExtrasClientConfig::isCaughtIndicatorEnabled,
                WildExtrasClientConfig::setCaughtIndicatorEnabled
        );

        addClientToggle(
                "Active Mark",
                "Shows the Pokemon's active mark texture when it spawned with one.",
                WildExtrasClientConfig::isMarkIndicatorEnabled,
                WildExtrasClientConfig::setMarkIndicatorEnabled
        );

        addClientToggle(
                "Gender",
                "Shows male or female symbols in the wild name tag.",
                WildExtrasClientConfig::isGenderIndicatorEnabled,
                WildExtrasClientConfig::setGenderIndicatorEnabled
        );

        addClientToggle(
                "Hidden Ability",
                "Shows the HA badge when the wild Pokemon has a hidden ability.",
                WildExtrasClientConfig::isHiddenAbilityIndicatorEnabled,
                WildExtrasClientConfig::setHiddenAbilityIndicatorEnabled
        );

        addClientToggle(
                "Wild Tera Type",
                "Shows the tera type icon for wild Pokemon that spawned already terastallized.",
                WildExtrasClientConfig::isWildTeraIndicatorEnabled,
                WildExtrasClientConfig::setWildTeraIndicatorEnabled
        );

        addClientToggle(
                "Wild Base Types",
                "Shows the Pokemon's normal type icons when it is not a tera wild spawn.",
                WildExtrasClientConfig::isWildTypeIndicatorEnabled,
                WildExtrasClientConfig::setWildTypeIndicatorEnabled
        );

        addClientToggle(
                "Shiny Indicator",
                "Shows a sparkle icon for shiny Pokemon.",
                WildExtrasClientConfig::isShinyIndicatorEnabled,
                WildExtrasClientConfig::setShinyIndicatorEnabled
        );

        addClientToggle(
                "Mega Indicator",
                "Shows a mega icon for mega evolved Pokemon.",
                WildExtrasClientConfig::isMegaIndicatorEnabled,
                WildExtrasClientConfig::setMegaIndicatorEnabled
        );

        // Option ids and labels are parallel arrays; any id other than "flat" maps to COBBLEMON,
        // and the chosen style is saved right away.
        optionsList.addCycleButton(
                "Type Icon Style",
                "Choose between Cobblemon's glossy 3D icons or flat minimalist icons.",
                () -> WildExtrasClientConfig.getTypeIconStyle().getId(),
                value -> {
                    WildExtrasClientConfig.TypeIconStyle style = value.equals("flat")
                            ? WildExtrasClientConfig.TypeIconStyle.FLAT
                            : WildExtrasClientConfig.TypeIconStyle.COBBLEMON;
                    WildExtrasClientConfig.setTypeIconStyle(style);
                    WildExtrasClientConfig.save();
                },
                new String[]{"cobblemon", "flat"},
                new String[]{"Cobblemon", "Flat"}
        );

        // The list is registered only after all rows are added, and the saved scroll value is
        // applied last so it holds against the full content.
        method_25429(optionsList);
        optionsList.method_25307(scroll);
    }

    /**
     * Wraps the setter so each client toggle saves WildExtrasClientConfig right after changing it,
     * in contrast to the staged server rows.
     */
    private void addClientToggle(String name, String tooltip, BooleanSupplier getter, BooleanConsumer setter) {
        optionsList.addToggle(
                name,
                tooltip,
                getter,
                value -> {
                    setter.accept(value);
                    WildExtrasClientConfig.save();
                }
        );
    }

    /**
     * Footer buttons sit 28px above the panel bottom; the first three are placed left to right
     * with a 6px gap (x, x + 98, x + 196) and Done is pinned 10px from the right edge, so with
     * panelWidth 420 Reset Indicators ends at panelX + 322 and Done starts at panelX + 338.
     */
    private void initFooterButtons() {
        int y = panelY + panelHeight - 28;
        int x = panelX + 10;
        int gap = 6;

        method_37063(new WildExtrasStyledButton(x, y, 92, 18, class_2561.method_43470("Reset Spawn"), button -> resetServerDefaults()));
        method_37063(new WildExtrasStyledButton(x + 98, y, 92, 18, class_2561.method_43470("Apply Spawn"), button -> applyServerSettings()));
        // Rebuilding afterwards makes the indicator rows show the reset values.
        method_37063(new WildExtrasStyledButton(x + 98 + 92 + gap, y, 116, 18, class_2561.method_43470("Reset Indicators"), button -> {
            WildExtrasClientConfig.resetToDefaults();
            rebuildOptionsList();
        }));
        // Done goes through method_25419, which saves the client config before switching screens.
        method_37063(new WildExtrasStyledButton(panelX + panelWidth - 82, y, 72, 18, class_2561.method_43470("Done"), button -> method_25419()));
    }

    /**
     * Draw order is backdrop, panel, header, footer, list rows, then the screen's own widgets,
     * then tooltips and the status text last so they appear over the buttons.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, color(0, 0, 0, 180));
        drawPanel(graphics);
        drawHeader(graphics);
        drawFooter(graphics);
        // Rows scrolled out of view are not drawn this frame, so they keep no bounds for the tooltips.
        optionsList.entries.forEach(entry -> entry.updateBounds(0, 0, -1, -1));
        optionsList.method_25394(graphics, mouseX, mouseY, partialTick);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // Called after super.method_25394 so the tooltip covers the footer buttons.
        optionsList.renderTooltips(graphics, this.field_22793, mouseX, mouseY);
        // The status text sits 41px above the panel bottom, inside the footer band that starts at
        // 48px.
        graphics.method_51433(this.field_22793, statusMessage, panelX + 12, panelY + panelHeight - 41, statusColor, false);
    }

    /**
     * Draws a bevelled frame: a 1px translucent shadow outside the panel, the fill, 2px borders
     * that are lighter on top and left than on bottom and right, then 1px inner highlight and
     * shadow lines.
     */
    private void drawPanel(class_332 graphics) {
        int x = panelX;
        int y = panelY;
        int w = panelWidth;
        int h = panelHeight;

        graphics.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, color(0, 0, 0, 100));
        graphics.method_25294(x, y, x + w, y + h, PANEL_BG);

        graphics.method_25294(x, y, x + w, y + 2, BORDER_COLOR);
        graphics.method_25294(x, y + h - 2, x + w, y + h, color(0x4E, 0x16, 0x1D, 255));
        graphics.method_25294(x, y, x + 2, y + h, BORDER_COLOR);
        graphics.method_25294(x + w - 2, y, x + w, y + h, color(0x4E, 0x16, 0x1D, 255));

        graphics.method_25294(x + 2, y + 2, x + w - 2, y + 3, BORDER_HIGHLIGHT);
        graphics.method_25294(x + 2, y + 2, x + 3, y + h - 2, color(0xA0, 0x47, 0x3F, 255));

        graphics.method_25294(x + 3, y + h - 3, x + w - 2, y + h - 2, color(0x10, 0x06, 0x08, 255));
        graphics.method_25294(x + w - 3, y + 3, x + w - 2, y + h - 2, color(0x10, 0x06, 0x08, 255));
    }

    /**
     * The header fills y + 2 to y + 36 with a darker 4px strip at its bottom, a 3px accent bar at
     * x + 8 to x + 11 with translucent 1px edges, the title in shadowed text and a dim subtitle.
     */
    private void drawHeader(class_332 graphics) {
        int x = panelX;
        int y = panelY;
        int w = panelWidth;

        graphics.method_25294(x + 2, y + 2, x + w - 2, y + 36, HEADER_BG);
        graphics.method_25294(x + 2, y + 32, x + w - 2, y + 36, color(0x37, 0x0D, 0x12, 255));

        graphics.method_25294(x + 7, y + 8, x + 8, y + 30, color(0xBA, 0x5A, 0x4C, 150));
        graphics.method_25294(x + 8, y + 8, x + 11, y + 30, ACCENT_COLOR);
        graphics.method_25294(x + 11, y + 8, x + 12, y + 30, color(0xBA, 0x5A, 0x4C, 150));

        graphics.method_51433(this.field_22793, this.field_22785.getString(), x + 18, y + 11, TEXT_PRIMARY, true);
        graphics.method_51433(this.field_22793, "Wild encounter rules and name-tag display", x + 18, y + 23, TEXT_DIM, false);

        // Two 1px divider lines at y + 36 and y + 37 end exactly where the list starts at panelY +
        // 38.
        graphics.method_25294(x + 8, y + 36, x + w - 8, y + 37, BORDER_COLOR);
        graphics.method_25294(x + 8, y + 37, x + w - 8, y + 38, color(0x10, 0x06, 0x08, 255));
    }

    /**
     * The footer band starts 48px above the panel bottom, 2px below the list's bottom edge at
     * 50px, and a 1px border line marks its top.
     */
    private void drawFooter(class_332 graphics) {
        int top = panelY + panelHeight - 48;
        graphics.method_25294(panelX + 2, top, panelX + panelWidth - 2, panelY + panelHeight - 2, color(0x14, 0x08, 0x0A, 235));
        graphics.method_25294(panelX + 8, top, panelX + panelWidth - 8, top + 1, BORDER_COLOR);
    }

    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Background is drawn in method_25394.
    }

    public void method_57734(float delta) {
        // Intentionally empty; the panel draws its own backdrop.
    }

    public void method_57735(class_332 graphics) {
        // Intentionally empty; the panel draws its own backdrop.
    }

    public boolean method_25422() {
        return true;
    }

    /**
     * The list gets the click first; only a click it does not take clears focus from all percent
     * boxes before the superclass handles it, so clicking elsewhere stops typing into a box.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (optionsList.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        clearServerFieldFocus();
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * The list gets first refusal on mouse release; the || short-circuit means the superclass
     * never sees a release the list handled.
     */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return optionsList.method_25406(mouseX, mouseY, button) || super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Same list-first order for drags.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return optionsList.method_25403(mouseX, mouseY, button, dragX, dragY)
                || super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Same list-first order for wheel scrolling.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return optionsList.method_25401(mouseX, mouseY, scrollX, scrollY)
                || super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    /**
     * Keys go straight to whichever percent box has focus, before the usual focus chain; if none
     * is focused or the box declines the key, the superclass handles it.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        class_342 focusedField = getFocusedServerField();
        if (focusedField != null && focusedField.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Typed characters take the same route as keys, so the box's filter sees them first.
     */
    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        class_342 focusedField = getFocusedServerField();
        if (focusedField != null && focusedField.method_25400(codePoint, modifiers)) {
            return true;
        }
        return super.method_25400(codePoint, modifiers);
    }

    /**
     * Client settings are saved on every close, whatever path leads here, before the parent screen
     * is restored.
     */
    public void method_25419() {
        WildExtrasClientConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    /**
     * Checks run in priority order: no world, then no permission, then the normal hint; this runs
     * only from method_25426, so apply and reset messages stay until the screen is set up again.
     */
    private void updateStatusMessage() {
        if (!hasWorldContext()) {
            setStatus("Join a world to edit server spawn settings.", TEXT_WARNING);
        } else if (!canEditServerConfig()) {
            setStatus("Operator level 3 is required for server spawn settings.", TEXT_WARNING);
        } else {
            setStatus("Server rows apply on button press. Client rows save immediately.", TEXT_DIM);
        }
    }

    /**
     * A world counts as present when field_22787 and its field_1724 are both set.
     */
    private boolean hasWorldContext() {
        return this.field_22787 != null && this.field_22787.field_1724 != null;
    }

    /**
     * A true method_1496 result grants editing outright; otherwise the player's method_5687 check
     * at level 3 decides. Rows call this every frame through their canEdit suppliers, so their
     * enabled state follows permission changes while the screen is open.
     */
    private boolean canEditServerConfig() {
        if (!hasWorldContext()) {
            return false;
        }
        if (this.field_22787.method_1496()) {
            return true;
        }
        return this.field_22787.field_1724.method_5687(3);
    }

    /**
     * Apply Spawn stays clickable, so the world and permission checks are repeated here; on
     * failure the status shows an error and nothing is sent.
     */
    private void applyServerSettings() {
        if (!hasWorldContext()) {
            setStatus("Join a world before editing spawn settings.", TEXT_ERROR);
            return;
        }
        if (!canEditServerConfig()) {
            setStatus("You do not have permission to edit server spawn settings.", TEXT_ERROR);
            return;
        }

        // The three percents are parsed in row order and the first bad one stops the apply with
        // its own message; for example a tera box holding "." fails with "Wild Tera Spawns percent
        // must be a valid number." and the other two boxes are never read.
        Float teraPercent = parsePercent(teraEntry.getValue(), "Wild Tera Spawns");
        if (teraPercent == null) {
            return;
        }
        Float hiddenPercent = parsePercent(hiddenAbilityEntry.getValue(), "Hidden Ability Spawns");
        if (hiddenPercent == null) {
            return;
        }
        Float stellarPercent = parsePercent(stellarEntry.getValue(), "Stellar Tera Share");
        if (stellarPercent == null) {
            return;
        }

        // The local holder is updated before the packet goes out, so this client and any rebuilt
        // rows show the new values straight away.
        WildExtrasServerConfigHolder.updateFromServer(
                pendingTeraEnabled,
                pendingHiddenAbilityEnabled,
                pendingStellarEnabled,
                pendingWeightedTeraEnabled,
                pendingPreventShinyDespawn,
                teraPercent,
                hiddenPercent,
                stellarPercent
        );

        // The payload carries the same eight values in the same order as the holder call above;
        // both signatures must stay in step.
        Services.NETWORK.sendToServer(new UpdateServerConfigPayload(
                pendingTeraEnabled,
                pendingHiddenAbilityEnabled,
                pendingStellarEnabled,
                pendingWeightedTeraEnabled,
                pendingPreventShinyDespawn,
                teraPercent,
                hiddenPercent,
                stellarPercent
        ));

        // Success is reported as soon as sendToServer returns; no server reply is awaited here.
        setStatus("Applied server spawn settings.", TEXT_SUCCESS);
    }

    /**
     * Unlike apply, reset skips parsing: it sets all five toggles to true and writes the default
     * percents into the boxes, the holder and the payload in one step.
     */
    private void resetServerDefaults() {
        if (!hasWorldContext()) {
            setStatus("Join a world before editing spawn settings.", TEXT_ERROR);
            return;
        }
        if (!canEditServerConfig()) {
            setStatus("You do not have permission to edit server spawn settings.", TEXT_ERROR);
            return;
        }

        pendingTeraEnabled = true;
        pendingHiddenAbilityEnabled = true;
        pendingStellarEnabled = true;
        pendingWeightedTeraEnabled = true;
        pendingPreventShinyDespawn = true;
        // The boxes get defaults through formatPercent, so they show the same text a fresh rebuild
        // would show.
        teraEntry.setValue(formatPercent(WildExtrasServerConfig.DEFAULT_TERA_SPAWN_CHANCE_PERCENT));
        hiddenAbilityEntry.setValue(formatPercent(WildExtrasServerConfig.DEFAULT_HIDDEN_ABILITY_SPAWN_CHANCE_PERCENT));
        stellarEntry.setValue(formatPercent(WildExtrasServerConfig.DEFAULT_STELLAR_TERA_CHANCE_PERCENT));

        WildExtrasServerConfigHolder.updateFromServer(true, true, true, true, true, WildExtrasServerConfig.DEFAULT_TERA_SPAWN_CHANCE_PERCENT,
                WildExtrasServerConfig.DEFAULT_HIDDEN_ABILITY_SPAWN_CHANCE_PERCENT, WildExtrasServerConfig.DEFAULT_STELLAR_TERA_CHANCE_PERCENT);
        Services.NETWORK.sendToServer(new UpdateServerConfigPayload(true, true, true, true, true, WildExtrasServerConfig.DEFAULT_TERA_SPAWN_CHANCE_PERCENT,
                WildExtrasServerConfig.DEFAULT_HIDDEN_ABILITY_SPAWN_CHANCE_PERCENT, WildExtrasServerConfig.DEFAULT_STELLAR_TERA_CHANCE_PERCENT));

        setStatus("Reset server spawn settings to defaults.", TEXT_SUCCESS);
    }

    private void setStatus(String message, int color) {
        this.statusMessage = message;
        this.statusColor = color;
    }

    /**
     * Drops focus from every percent box and clears the screen's focused element, so later key
     * input reaches none of them until one is clicked again.
     */
    private void clearServerFieldFocus() {
        for (class_342 field : getServerFields()) {
            if (field != null) {
                field.method_25365(false);
            }
        }
        this.method_25395(null);
    }

    /**
     * Returns the first focused box in tera, hidden ability, stellar order, or null when none has
     * focus.
     */
    private class_342 getFocusedServerField() {
        for (class_342 field : getServerFields()) {
            if (field != null && field.method_25370()) {
                return field;
            }
        }
        return null;
    }

    private List<class_342> getServerFields() {
        return List.of(
                teraEntry != null ? teraEntry.valueField() : null,
                hiddenAbilityEntry != null ? hiddenAbilityEntry.valueField() : null,
                stellarEntry != null ? stellarEntry.valueField() : null
        );
    }

    /**
     * Returns the percent as a Float, or null after putting the matching error in the status line.
     * Input is trimmed first; blank text, NaN, infinities and values outside 0 to 100 are all
     * rejected. Examples: " 12.5 " gives 12.5, "100.5" gives the range error, and "." gives the
     * valid-number error because Float.parseFloat throws on it.
     */
    private Float parsePercent(String raw, String label) {
        if (raw == null || raw.trim().isEmpty()) {
            setStatus(label + " percent cannot be empty.", TEXT_ERROR);
            return null;
        }
        try {
            float value = Float.parseFloat(raw.trim());
            if (!Float.isFinite(value) || value < 0.0F || value > 100.0F) {
                setStatus(label + " percent must be between 0 and 100.", TEXT_ERROR);
                return null;
            }
            return value;
        } catch (NumberFormatException exception) {
            setStatus(label + " percent must be a valid number.", TEXT_ERROR);
            return null;
        }
    }

    /**
     * Prints three decimals with Locale.ROOT so the separator is always a dot, then strips
     * trailing zeros and a bare trailing dot: 12.5 becomes "12.500" then "12.5", and 0 becomes
     * "0.000", then "0.", then "0". The zero-stripping loop stops at the dot, so zeros before it
     * are kept.
     */
    private static String formatPercent(float value) {
        String text = String.format(Locale.ROOT, "%.3f", value);
        int trim = text.length();
        while (trim > 0 && text.charAt(trim - 1) == '0') {
            trim--;
        }
        if (trim > 0 && text.charAt(trim - 1) == '.') {
            trim--;
        }
        return text.substring(0, trim);
    }

    /**
     * Primitive boolean getter and setter shapes used by the toggle rows; the lambdas read and
     * write the pending fields or WildExtrasClientConfig through them.
     */
    private interface BooleanSupplier {
        boolean get();
    }

    private interface BooleanConsumer {
        void accept(boolean value);
    }

    /**
     * Packs 0 to 255 channels as alpha in the top byte, then red, green, blue; any alpha of 128 or
     * more makes the int negative, which is still the intended bit pattern.
     */
    private static int color(int r, int g, int b, int a) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Keeps its own entries list next to the superclass's rows: every add method appends to both,
     * and the screen uses this copy to reset bounds each frame and to find tooltips.
     */
    private final class StyledOptionsList extends class_4265<StyledOptionsList.Entry> {
        private final List<Entry> entries = new ArrayList<>();

        private StyledOptionsList(class_310 minecraft, int width, int height, int top, int itemHeight) {
            super(minecraft, width, height, top, itemHeight);
        }

        private void addSectionHeader(String title) {
            SectionHeaderEntry entry = new SectionHeaderEntry(title);
            this.entries.add(entry);
            this.method_25321(entry);
        }

        /**
         * Rows built without an edit check are always editable.
         */
        private void addToggle(String name, String tooltip, BooleanSupplier getter, BooleanConsumer setter) {
            addToggle(name, tooltip, getter, setter, () -> true);
        }

        private void addToggle(String name, String tooltip, BooleanSupplier getter, BooleanConsumer setter, BooleanSupplier canEdit) {
            ToggleEntry entry = new ToggleEntry(name, tooltip, getter, setter, canEdit);
            this.entries.add(entry);
            this.method_25321(entry);
        }

        private ServerPercentEntry addServerPercent(String name, String tooltip, BooleanSupplier getter, BooleanConsumer setter, String value, BooleanSupplier canEdit) {
            ServerPercentEntry entry = new ServerPercentEntry(name, tooltip, getter, setter, value, canEdit);
            this.entries.add(entry);
            this.method_25321(entry);
            return entry;
        }

        private void addCycleButton(String name, String tooltip, Supplier<String> getter, Consumer<String> setter, String[] values, String[] labels) {
            CycleButtonEntry entry = new CycleButtonEntry(name, tooltip, getter, setter, values, labels);
            this.entries.add(entry);
            this.method_25321(entry);
        }

        /**
         * Width given to rows: the list width minus 14, so a 400-wide list gives 386.
         */
        public int method_25322() {
            return this.field_22758 - 14;
        }

        public int method_25342() {
            return this.method_46426();
        }

        /**
         * Placed 8px inside the list's right edge; with the list at panelX + 10 and 400 wide this
         * is panelX + 402.
         */
        protected int method_25329() {
            return this.method_46426() + this.field_22758 - 8;
        }

        protected void method_57715(class_332 graphics) {
            // Intentionally empty; the screen panel provides the visuals.
        }

        protected void method_57713(class_332 graphics) {
            // Intentionally empty; the screen panel provides the visuals.
        }

        /**
         * Checks rows in list order and shows only the first hovered row with a non-empty tooltip,
         * so section headers, whose tooltip is "", never show one.
         */
        private void renderTooltips(class_332 graphics, class_327 font, int mouseX, int mouseY) {
            for (Entry entry : this.entries) {
                if (entry.isMouseOver(mouseX, mouseY) && !entry.tooltip.isEmpty()) {
                    graphics.method_51438(font, class_2561.method_43470(entry.tooltip), mouseX, mouseY);
                    break;
                }
            }
        }

        @Nullable
        public class_364 method_25399() {
            return super.method_25336();
        }

        /**
         * Base row that records the bounds from its latest draw; each subclass calls updateBounds
         * at the start of method_25343, and those bounds alone decide tooltip hits.
         */
        private abstract class Entry extends class_4265.class_4266<Entry> {
            protected final String name;
            protected final String tooltip;
            protected int lastTop;
            protected int lastLeft;
            protected int lastWidth;
            protected int lastHeight;

            private Entry(String name, String tooltip) {
                this.name = name;
                this.tooltip = tooltip;
            }

            protected void updateBounds(int top, int left, int width, int height) {
                this.lastTop = top;
                this.lastLeft = left;
                this.lastWidth = width;
                this.lastHeight = height;
            }

            /**
             * Both edges are inclusive, so a row with top 78 and height 22 answers for mouseY 78
             * through 100.
             */
            public boolean isMouseOver(int mouseX, int mouseY) {
                return mouseX >= lastLeft && mouseX <= lastLeft + lastWidth
                        && mouseY >= lastTop && mouseY <= lastTop + lastHeight;
            }
        }

        /**
         * Heading row with no child widgets, so clicks on it do nothing and its empty tooltip is
         * skipped.
         */
        private final class SectionHeaderEntry extends Entry {
            private SectionHeaderEntry(String title) {
                super(title, "");
            }

            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
                this.updateBounds(top, left, width, height);
                // The band is inset 3px at top and bottom and runs 2px past the row on each side;
                // a 4px accent stripe marks the left end, and the title is vertically centred with
                // a leading triangle mark.
                graphics.method_25294(left - 2, top + 3, left + width + 2, top + height - 3, WildExtrasConfigScreen.color(0x34, 0x10, 0x16, 200));
                graphics.method_25294(left - 2, top + 3, left + 2, top + height - 3, WildExtrasConfigScreen.ACCENT_COLOR);
                graphics.method_51433(WildExtrasConfigScreen.this.field_22793, "\u25b8 " + name, left + 6, top + (height - 8) / 2, WildExtrasConfigScreen.SECTION_HEADER, true);
            }

            public List<? extends class_364> method_25396() {
                return List.of();
            }

            public List<? extends class_6379> method_37025() {
                return List.of();
            }
        }

        /**
         * Single-button row whose label reads "Name: ON" or "Name: OFF"; the button is created on
         * first draw, when the row's position is known.
         */
        private final class ToggleEntry extends Entry {
            private final BooleanSupplier getter;
            private final BooleanConsumer setter;
            private final BooleanSupplier canEdit;
            private class_4185 button;

            private ToggleEntry(String name, String tooltip, BooleanSupplier getter, BooleanConsumer setter, BooleanSupplier canEdit) {
                super(name, tooltip);
                this.getter = getter;
                this.setter = setter;
                this.canEdit = canEdit;
            }

            private class_2561 text() {
                boolean enabled = getter.get();
                return class_2561.method_43470(name + ": ").method_10852(
                        class_2561.method_43470(enabled ? "ON" : "OFF")
                                .method_27694(style -> style.method_36139(enabled ? WildExtrasConfigScreen.COLOR_ON : WildExtrasConfigScreen.COLOR_OFF))
                );
            }

            /**
             * Later frames move and resize the existing button and refresh its label from the
             * getter, so values changed elsewhere, such as by Reset Indicators, show on the next
             * frame.
             */
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
                this.updateBounds(top, left, width, height);
                if (this.button == null) {
                    this.button = new WildExtrasStyledButton(left, top, width, height - 2, text(), button -> {
                        // The edit check runs again at press time; a permitted press stores the
                        // opposite of the current value and relabels at once.
                        if (canEdit.get()) {
                            setter.accept(!getter.get());
                            this.button.method_25355(text());
                        }
                    });
                } else {
                    this.button.method_46421(left);
                    this.button.method_46419(top);
                    this.button.method_25358(width);
                    this.button.method_25355(text());
                }
                // Set every frame from canEdit, so the button greys out as soon as editing stops
                // being allowed.
                this.button.field_22763 = canEdit.get();
                this.button.method_25394(graphics, mouseX, mouseY, partialTick);
            }

            /**
             * Until the first draw there is no button, so the row exposes no children and ignores
             * clicks.
             */
            public List<? extends class_364> method_25396() {
                return this.button != null ? List.of(this.button) : List.of();
            }

            public List<? extends class_6379> method_37025() {
                return this.button != null ? List.of(this.button) : List.of();
            }

            /**
             * The button only sees the click when the pointer is over it.
             */
            public boolean method_25402(double mouseX, double mouseY, int button) {
                return this.button != null && this.button.method_25405(mouseX, mouseY) && this.button.method_25402(mouseX, mouseY, button);
            }
        }

        /**
         * Row with an ON/OFF button and a percent box. The box is built in the constructor so
         * apply and reset can read and write it before the row is ever drawn, while the toggle is
         * built on first draw.
         */
        private final class ServerPercentEntry extends Entry {
            private final BooleanSupplier getter;
            private final BooleanConsumer setter;
            private final BooleanSupplier canEdit;
            private class_4185 toggleButton;
            private final CenteredPercentEditBox valueField;

            private ServerPercentEntry(String name, String tooltip, BooleanSupplier getter, BooleanConsumer setter, String value, BooleanSupplier canEdit) {
                super(name, tooltip);
                this.getter = getter;
                this.setter = setter;
                this.canEdit = canEdit;
                // The box starts at 0,0 with size 72 by 18; the real position is set on every
                // draw.
                this.valueField = new CenteredPercentEditBox(
                        WildExtrasConfigScreen.this.field_22793,
                        0,
                        0,
                        72,
                        18,
                        class_2561.method_43470(name)
                );
                this.valueField.method_1852(value);
                this.valueField.method_1880(7);
                // The filter accepts up to three whole digits and an optional dot with up to three
                // more, such as "12.5", "5." or "100.000"; it does not cap the value at 100, and
                // it lets "." through, so parsePercent still checks both.
                this.valueField.method_1890(raw -> raw.isEmpty() || raw.matches("\\d{0,3}(\\.\\d{0,3})?"));
            }

            private class_2561 toggleText() {
                boolean enabled = getter.get();
                return class_2561.method_43470(enabled ? "ON" : "OFF")
                        .method_27694(style -> style.method_36139(enabled ? WildExtrasConfigScreen.COLOR_ON : WildExtrasConfigScreen.COLOR_OFF));
            }

            public String getValue() {
                return this.valueField.method_1882();
            }

            public void setValue(String value) {
                this.valueField.method_1852(value);
            }

            public class_342 valueField() {
                return this.valueField;
            }

            /**
             * Layout, right to left: the box is 72 wide with a 2px right margin, and the 58-wide
             * toggle sits 6px to its left. For left 10, width 386 and height 22: fieldX = 322,
             * toggleX = 258, rowHeight = 20, fieldY = top + 1.
             */
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
                this.updateBounds(top, left, width, height);
                boolean editable = canEdit.get();
                int rowHeight = height - 2;
                int toggleWidth = 58;
                int fieldWidth = 72;
                int fieldX = left + width - fieldWidth - 2;
                int toggleX = fieldX - toggleWidth - 6;
                int fieldHeight = 18;
                int fieldY = top + (rowHeight - fieldHeight) / 2;
                // Row background, a 1px top border, a 1px dark bottom line and a 2px accent stripe
                // at the left, with the name drawn at top + 6.
                graphics.method_25294(left, top, left + width, top + rowHeight, WildExtrasConfigScreen.SECTION_BG);
                graphics.method_25294(left, top, left + width, top + 1, WildExtrasConfigScreen.BORDER_COLOR);
                graphics.method_25294(left, top + rowHeight - 1, left + width, top + rowHeight, WildExtrasConfigScreen.color(0x10, 0x06, 0x08, 255));
                graphics.method_25294(left, top, left + 2, top + rowHeight, WildExtrasConfigScreen.ACCENT_COLOR);
                graphics.method_51433(WildExtrasConfigScreen.this.field_22793, name, left + 8, top + 6, WildExtrasConfigScreen.TEXT_PRIMARY, false);
                if (toggleButton == null) {
                    toggleButton = new WildExtrasStyledButton(toggleX, top, toggleWidth, rowHeight, toggleText(), button -> {
                        if (canEdit.get()) {
                            setter.accept(!getter.get());
                            button.method_25355(toggleText());
                        }
                    });
                } else {
                    toggleButton.method_46421(toggleX);
                    toggleButton.method_46419(top);
                    toggleButton.method_25358(toggleWidth);
                    toggleButton.method_25355(toggleText());
                }
                // The toggle and the box both take their enabled state from this frame's canEdit
                // result, so a lost permission locks them at once.
                toggleButton.field_22763 = editable;
                toggleButton.method_25394(graphics, mouseX, mouseY, partialTick);
                valueField.method_46421(fieldX);
                valueField.method_46419(fieldY);
                valueField.method_25358(fieldWidth);
                valueField.method_53533(fieldHeight);
                // method_1888 is overridden in CenteredPercentEditBox to also record the flag that
                // picks the text colour and hides the cursor.
                valueField.method_1888(editable);
                valueField.field_22763 = editable;
                valueField.method_25394(graphics, mouseX, mouseY, partialTick);
            }

            public List<? extends class_364> method_25396() {
                return toggleButton != null ? List.of(toggleButton, valueField) : List.of(valueField);
            }

            public List<? extends class_6379> method_37025() {
                return toggleButton != null ? List.of(toggleButton, valueField) : List.of(valueField);
            }

            /**
             * A click the box accepts first clears focus from all three boxes and the screen, then
             * focuses this box and makes it the screen's focused element, so at most one percent
             * box is focused at a time.
             */
            public boolean method_25402(double mouseX, double mouseY, int button) {
                if (canEdit.get() && valueField.method_25402(mouseX, mouseY, button)) {
                    WildExtrasConfigScreen.this.clearServerFieldFocus();
                    valueField.method_25365(true);
                    WildExtrasConfigScreen.this.method_25395(valueField);
                    return true;
                }
                // Any other click unfocuses this box and goes to the toggle only if the pointer is
                // over it.
                valueField.method_25365(false);
                return toggleButton != null && toggleButton.method_25405(mouseX, mouseY) && toggleButton.method_25402(mouseX, mouseY, button);
            }

            /**
             * Only the toggle takes part in release handling; the box needs none.
             */
            public boolean method_25406(double mouseX, double mouseY, int button) {
                return toggleButton != null && toggleButton.method_25406(mouseX, mouseY, button);
            }

            /**
             * Keys and characters are handed straight to the box.
             */
            public boolean method_25404(int keyCode, int scanCode, int modifiers) {
                return valueField.method_25404(keyCode, scanCode, modifiers);
            }

            public boolean method_25400(char codePoint, int modifiers) {
                return valueField.method_25400(codePoint, modifiers);
            }
        }

        /**
         * Button row that steps through values, a parallel array of ids, showing the matching
         * entry of labels in gold; it has no edit check, so it is always active.
         */
        private final class CycleButtonEntry extends Entry {
            private final Supplier<String> getter;
            private final Consumer<String> setter;
            private final String[] values;
            private final String[] labels;
            private class_4185 button;

            private CycleButtonEntry(String name, String tooltip, Supplier<String> getter, Consumer<String> setter, String[] values, String[] labels) {
                super(name, tooltip);
                this.getter = getter;
                this.setter = setter;
                this.values = values;
                this.labels = labels;
            }

            /**
             * A current id that is not in values shows "Unknown".
             */
            private class_2561 text() {
                String currentValue = getter.get();
                String label = "Unknown";
                for (int i = 0; i < values.length; i++) {
                    if (values[i].equals(currentValue)) {
                        label = labels[i];
                        break;
                    }
                }
                return class_2561.method_43470(name + ": ").method_10852(
                        class_2561.method_43470(label).method_27694(style -> style.method_36139(ACCENT_GOLD))
                );
            }

            /**
             * An unknown current id counts as index 0. With values {"cobblemon", "flat"}: "flat"
             * is index 1, (1 + 1) % 2 = 0, so the next id is "cobblemon"; an unknown id goes to
             * index 1, "flat".
             */
            private void cycle() {
                String currentValue = getter.get();
                int currentIndex = 0;
                for (int i = 0; i < values.length; i++) {
                    if (values[i].equals(currentValue)) {
                        currentIndex = i;
                        break;
                    }
                }
                int nextIndex = (currentIndex + 1) % values.length;
                setter.accept(values[nextIndex]);
            }

            /**
             * As in ToggleEntry, the button is created on first draw and repositioned and
             * relabelled on later frames.
             */
            public void method_25343(class_332 graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
                this.updateBounds(top, left, width, height);
                if (this.button == null) {
                    this.button = new WildExtrasStyledButton(left, top, width, height - 2, text(), button -> {
                        cycle();
                        this.button.method_25355(text());
                    });
                } else {
                    this.button.method_46421(left);
                    this.button.method_46419(top);
                    this.button.method_25358(width);
                    this.button.method_25355(text());
                }
                this.button.method_25394(graphics, mouseX, mouseY, partialTick);
            }

            public List<? extends class_364> method_25396() {
                return this.button != null ? List.of(this.button) : List.of();
            }

            public List<? extends class_6379> method_37025() {
                return this.button != null ? List.of(this.button) : List.of();
            }

            public boolean method_25402(double mouseX, double mouseY, int button) {
                return this.button != null && this.button.method_25405(mouseX, mouseY) && this.button.method_25402(mouseX, mouseY, button);
            }
        }
    }

    /**
     * Percent box that draws itself: the text is left-aligned 4px from its edge in a dark frame,
     * and it keeps its own copy of the editable flag for colouring.
     */
    private static final class CenteredPercentEditBox extends class_342 {
        private final class_327 font;
        private boolean editable = true;

        private CenteredPercentEditBox(class_327 font, int x, int y, int width, int height, class_2561 message) {
            super(font, x, y, width, height, message);
            this.font = font;
            this.method_1858(false);
            this.method_1868(TEXT_PRIMARY);
            this.method_1860(TEXT_DIM);
        }

        /**
         * Keeps the local editable flag in step with the superclass.
         */
        @Override
        public void method_1888(boolean editable) {
            super.method_1888(editable);
            this.editable = editable;
        }

        /**
         * Hit test with a 1px margin that matches the drawn frame, and only while field_22763 and
         * field_22764 are both true; for x 322 and width 72 it accepts 321 <= mouseX < 395. A hit
         * focuses the box and passes the position to method_25348.
         */
        public boolean method_25402(double mouseX, double mouseY, int button) {
            boolean inside = this.field_22763 && this.field_22764
                    && mouseX >= this.method_46426() - 1 && mouseX < this.method_46426() + this.field_22758 + 1
                    && mouseY >= this.method_46427() - 1 && mouseY < this.method_46427() + this.field_22759 + 1;
            if (!inside) {
                return false;
            }
            this.method_25365(true);
            this.method_25348(mouseX, mouseY);
            return true;
        }

        /**
         * The frame is 1px outside the box: the background fills it, the top and left edges take
         * the border colour, and the right and bottom edges take a dark shadow. The text is
         * vertically centred, at y + 5 for height 18.
         */
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            int x = this.method_46426();
            int y = this.method_46427();
            int width = this.field_22758;
            int height = this.field_22759;
            boolean hovered = mouseX >= x - 1 && mouseX < x + width + 1
                    && mouseY >= y - 1 && mouseY < y + height + 1;
            // The border brightens while the box is focused or hovered.
            int borderColor = !this.method_25370() && !hovered ? FIELD_BORDER : FIELD_BORDER_HOVER;

            graphics.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, FIELD_BG);
            graphics.method_25294(x - 1, y - 1, x + width + 1, y, borderColor);
            graphics.method_25294(x - 1, y - 1, x, y + height + 1, borderColor);
            graphics.method_25294(x + width, y - 1, x + width + 1, y + height + 1, color(0x10, 0x06, 0x08, 255));
            graphics.method_25294(x - 1, y + height, x + width + 1, y + height + 1, color(0x10, 0x06, 0x08, 255));

            String value = this.method_1882();
            int textY = y + (height - 8) / 2;
            int textX = x + 4;
            int textColor = editable ? TEXT_PRIMARY : TEXT_DIM;
            graphics.method_51433(font, value, textX, textY, textColor, false);

            // Blinking cursor, toggled every 300 ms
            if (this.method_25370() && editable && (class_156.method_658() / 300L) % 2L == 0L) {
                // The index from method_1881 is clamped to the text length, and the cursor x is
                // the pixel width of the text before it; for "12.5" and index 2 it sits after
                // "12".
                int cursor = Math.min(this.method_1881(), value.length());
                int cursorX = textX + font.method_1727(value.substring(0, cursor));
                graphics.method_51739(class_1921.method_51785(), cursorX, textY - 1, cursorX + 1, textY + 9, TEXT_PRIMARY);
            }
        }
    }

    /**
     * Flat button style used for every button on this screen; every button here is built with the
     * six-argument constructor, which passes false for activeStyle.
     */
    private static final class WildExtrasStyledButton extends class_4185 {
        private static final int BTN_BG = WildExtrasConfigScreen.color(0x5C, 0x1C, 0x24, 255);
        private static final int BTN_HOVER = WildExtrasConfigScreen.color(0x78, 0x26, 0x2E, 255);
        private static final int BTN_DISABLED = WildExtrasConfigScreen.color(0x22, 0x0C, 0x10, 255);
        private static final int BTN_ACTIVE = WildExtrasConfigScreen.color(0x92, 0x32, 0x3A, 255);
        private static final int BTN_BORDER = WildExtrasConfigScreen.color(0xAD, 0x48, 0x41, 255);
        private static final int BTN_BORDER_HOVER = WildExtrasConfigScreen.color(0xE5, 0x7E, 0x5C, 255);
        private static final int BTN_TEXT = WildExtrasConfigScreen.color(0xFF, 0xFF, 0xFF, 255);
        private static final int BTN_TEXT_DIM = WildExtrasConfigScreen.color(0x78, 0x8C, 0xA0, 255);

        private final boolean activeStyle;
        private final class_327 font;

        private WildExtrasStyledButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            this(x, y, width, height, message, onPress, false);
        }

        private WildExtrasStyledButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, boolean activeStyle) {
            super(x, y, width, height, message, onPress, class_4185.field_40754);
            this.activeStyle = activeStyle;
            this.font = class_310.method_1551().field_1772;
        }

        /**
         * Hover counts only while field_22763 is true. Background priority: inactive, then
         * activeStyle, then hovered, then normal; for example a hovered button fills with
         * 0xFF78262E.
         */
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            boolean hovered = this.field_22763 && this.method_49606();

            int bg = !this.field_22763 ? BTN_DISABLED : activeStyle ? BTN_ACTIVE : hovered ? BTN_HOVER : BTN_BG;
            int border = hovered ? BTN_BORDER_HOVER : BTN_BORDER;

            int x = this.method_46426();
            int y = this.method_46427();
            int w = this.field_22758;
            int h = this.field_22759;

            graphics.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, bg);

            // Active buttons get a 2px darker band along the bottom; hovered 0x78262E darkened by
            // 15 per channel becomes 0x69171F.
            if (this.field_22763) {
                graphics.method_25294(x + 1, y + h - 3, x + w - 1, y + h - 1, darken(bg, 15));
            }

            // Each border edge stops 1px short of the corners, which leaves the corners unpainted;
            // the bottom and right edges are the border darkened by 30, so 0xAD4841 becomes
            // 0x8F2A23.
            graphics.method_25294(x + 1, y, x + w - 1, y + 1, border);
            graphics.method_25294(x + 1, y + h - 1, x + w - 1, y + h, darken(border, 30));
            graphics.method_25294(x, y + 1, x + 1, y + h - 1, border);
            graphics.method_25294(x + w - 1, y + 1, x + w, y + h - 1, darken(border, 30));

            if (this.field_22763 && !activeStyle) {
                graphics.method_25294(x + 2, y + 1, x + w - 2, y + 2, lighten(bg, 20));
                graphics.method_25294(x + 1, y + 2, x + 2, y + h - 3, lighten(bg, 10));
            }

            // The label is centred horizontally and drawn dim when inactive.
            graphics.method_27534(this.font, this.method_25369(), x + w / 2, y + (h - 8) / 2, this.field_22763 ? BTN_TEXT : BTN_TEXT_DIM);
        }

        /**
         * Adds the amount to each colour channel, capped at 255, and keeps alpha;
         * lighten(0xFF5C1C24, 20) gives 0xFF703038.
         */
        private static int lighten(int color, int amount) {
            int a = (color >> 24) & 0xFF;
            int r = Math.min(255, ((color >> 16) & 0xFF) + amount);
            int g = Math.min(255, ((color >> 8) & 0xFF) + amount);
            int b = Math.min(255, (color & 0xFF) + amount);
            return (a << 24) | (r << 16) | (g << 8) | b;
        }

        /**
         * Subtracts the amount from each colour channel, floored at 0, and keeps alpha, so
         * darkening never wraps a channel into a bright value.
         */
        private static int darken(int color, int amount) {
            int a = (color >> 24) & 0xFF;
            int r = Math.max(0, ((color >> 16) & 0xFF) - amount);
            int g = Math.max(0, ((color >> 8) & 0xFF) - amount);
            int b = Math.max(0, (color & 0xFF) - amount);
            return (a << 24) | (r << 16) | (g << 8) | b;
        }
    }
}
