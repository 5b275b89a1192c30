/*
 * Keeps the client's rendering preferences in one static, in-memory ConfigData and mirrors it to a
 * pretty-printed JSON file. init must run first to fix the file path and load the file. Until
 * then, getters return the declared defaults and save does nothing. Setters change only memory, so
 * a caller must call save to persist a change, while resetToDefaults writes at once. A missing,
 * empty or unreadable file falls back to defaults; in the missing and unreadable cases the file is
 * also rewritten.
 */
package wild.extras.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import wild.extras.CobblemonWildExtras;

/**
 * Client-side on-disk configuration for Wild Extras.
 * <p>
 * Stores purely client rendering preferences (indicator toggles and type icon style) and is
 * independent of the synced {@link WildExtrasServerConfigHolder}.
 */
public final class WildExtrasClientConfig {

    /**
     * Pretty printing keeps the file readable and editable by hand. Gson writes TypeIconStyle
     * values by their constant name, such as COBBLEMON, not by their id.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE_NAME = "cobblemon_wild_extras_client.json";

    /**
     * Null until init runs, and save returns early on null, so calls made before init write
     * nothing.
     */
    private static Path configPath;
    /**
     * Starts at defaults so getters return valid values even before init or after a failed load.
     * load and resetToDefaults replace the whole object rather than changing its fields.
     */
    private static ConfigData config = new ConfigData();

    private WildExtrasClientConfig() {
    }

    /**
     * Loads the client config from disk, creating it with defaults if it does not exist yet.
     *
     * @param configDir directory the config file lives in
     */
    public static void init(Path configDir) {
        // The path must be set before load, because load and the save it may call both read
        // configPath.
        configPath = configDir.resolve(CONFIG_FILE_NAME);
        load();
    }

    public static boolean isCaughtIndicatorEnabled() {
        return config.showCaughtIndicator;
    }

    public static void setCaughtIndicatorEnabled(boolean enabled) {
        config.showCaughtIndicator = enabled;
    }

    public static boolean isMarkIndicatorEnabled() {
        return config.showMarkIndicator;
    }

    public static void setMarkIndicatorEnabled(boolean enabled) {
        config.showMarkIndicator = enabled;
    }

    public static boolean isGenderIndicatorEnabled() {
        return config.showGenderIndicator;
    }

    public static void setGenderIndicatorEnabled(boolean enabled) {
        config.showGenderIndicator = enabled;
    }

    public static boolean isHiddenAbilityIndicatorEnabled() {
        return config.showHiddenAbilityIndicator;
    }

    public static void setHiddenAbilityIndicatorEnabled(boolean enabled) {
        config.showHiddenAbilityIndicator = enabled;
    }

    public static boolean isWildTeraIndicatorEnabled() {
        return config.showWildTeraIndicator;
    }

    public static void setWildTeraIndicatorEnabled(boolean enabled) {
        config.showWildTeraIndicator = enabled;
    }

    public static boolean isWildTypeIndicatorEnabled() {
        return config.showWildTypeIndicator;
    }

    public static void setWildTypeIndicatorEnabled(boolean enabled) {
        config.showWildTypeIndicator = enabled;
    }

    public static boolean isShinyIndicatorEnabled() {
        return config.showShinyIndicator;
    }

    public static void setShinyIndicatorEnabled(boolean enabled) {
        config.showShinyIndicator = enabled;
    }

    public static boolean isMegaIndicatorEnabled() {
        return config.showMegaIndicator;
    }

    public static void setMegaIndicatorEnabled(boolean enabled) {
        config.showMegaIndicator = enabled;
    }

    public static TypeIconStyle getTypeIconStyle() {
        return config.typeIconStyle;
    }

    public static void setTypeIconStyle(TypeIconStyle style) {
        config.typeIconStyle = style;
    }

    /** Restores all client indicator settings to defaults (everything enabled). */
    public static void resetToDefaults() {
        // A fresh ConfigData carries every field initializer: all eight indicators on and the
        // COBBLEMON icon style.
        config = new ConfigData();
        save();
    }

    /**
     * Which set of type icons the indicators use.
     */
    public enum TypeIconStyle {
        /** Cobblemon-style type icons (the default). */
        COBBLEMON("cobblemon"),
        /** Flat type icons. */
        FLAT("flat");

        /**
         * Lower-case identifier exposed through getId. It is not what the JSON file stores.
         */
        private final String id;

        TypeIconStyle(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }
    }

    /** Writes the current in-memory config to disk. */
    public static void save() {
        if (configPath == null) {
            return;
        }

        try {
            // Creates any missing parent directories so the first save works in a directory that
            // does not exist yet. Directories that already exist do not cause an error.
            Files.createDirectories(configPath.getParent());
            // Opening with the default options truncates any existing file, so the new JSON fully
            // replaces the old content.
            try (Writer writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException exception) {
            // A write failure is only logged, and the in-memory settings stay in effect for this
            // session.
            CobblemonWildExtras.LOGGER.error("Failed to save Wild Extras client config", exception);
        }
    }

    private static void load() {
        // A missing file is created from whatever config currently holds, which on the first init
        // is the defaults.
        if (configPath == null || !Files.exists(configPath)) {
            // Write the file with the current defaults.
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(configPath)) {
            ConfigData loaded = GSON.fromJson(reader, ConfigData.class);
            // Gson returns null for an empty file, so that case also yields defaults, but the file
            // is not rewritten.
            config = loaded != null ? loaded : new ConfigData();
        } catch (IOException | JsonParseException exception) {
            CobblemonWildExtras.LOGGER.error("Failed to load Wild Extras client config, using defaults", exception);
            // Malformed JSON or a read error discards the file's content: defaults are used and
            // written back over it.
            config = new ConfigData();
            save();
        }
    }

    /** Gson-backed data holder; new fields simply take their declared default on older configs. */
    private static final class ConfigData {
        private boolean showCaughtIndicator = true;
        private boolean showMarkIndicator = true;
        private boolean showGenderIndicator = true;
        private boolean showHiddenAbilityIndicator = true;
        private boolean showWildTeraIndicator = true;
        private boolean showWildTypeIndicator = true;
        private boolean showShinyIndicator = true;
        private boolean showMegaIndicator = true;
        private TypeIconStyle typeIconStyle = TypeIconStyle.COBBLEMON;
    }
}
