/*
 * Holds the server-side spawn settings as one lazily created instance backed by a pretty-printed
 * JSON file. load reads that file with Gson, or writes defaults when the file is missing or cannot
 * be parsed. save writes the current instance back. Both clamp the three percentages first. The
 * static getters clamp again on every read, and the chance methods turn a percent into a 0 to 1
 * probability that drops to 0 when its feature flag is off.
 */
package wild.extras.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;

import wild.extras.CobblemonWildExtras;

public final class WildExtrasServerConfig {
    public static final boolean DEFAULT_TERA_SPAWNS_ENABLED = true;
    public static final boolean DEFAULT_HIDDEN_ABILITY_SPAWNS_ENABLED = true;
    public static final boolean DEFAULT_STELLAR_TERA_ENABLED = true;
    public static final boolean DEFAULT_WEIGHTED_TERA_TYPES_ENABLED = true;
    public static final boolean DEFAULT_PREVENT_SHINY_DESPAWN = true;
    public static final float DEFAULT_TERA_SPAWN_CHANCE_PERCENT = 1.0F;
    public static final float DEFAULT_HIDDEN_ABILITY_SPAWN_CHANCE_PERCENT = 1.0F;
    public static final float DEFAULT_STELLAR_TERA_CHANCE_PERCENT = 5.0F;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE = "cobblemon_wild_extras_server.json";

    /**
     * Stays null until the first get or load. load swaps in a new object, so a reference kept from
     * before a reload points at the replaced settings.
     */
    private static WildExtrasServerConfig instance;

    /**
     * Gson builds the object through the implicit no-arg constructor, so a key missing from the
     * JSON keeps the default given here.
     */
    public boolean teraSpawnsEnabled = DEFAULT_TERA_SPAWNS_ENABLED;
    public boolean hiddenAbilitySpawnsEnabled = DEFAULT_HIDDEN_ABILITY_SPAWNS_ENABLED;
    public boolean stellarTeraEnabled = DEFAULT_STELLAR_TERA_ENABLED;
    public boolean weightedTeraTypesEnabled = DEFAULT_WEIGHTED_TERA_TYPES_ENABLED;
    public boolean preventShinyDespawn = DEFAULT_PREVENT_SHINY_DESPAWN;
    public float teraSpawnChancePercent = DEFAULT_TERA_SPAWN_CHANCE_PERCENT;
    public float hiddenAbilitySpawnChancePercent = DEFAULT_HIDDEN_ABILITY_SPAWN_CHANCE_PERCENT;
    public float stellarTeraChancePercent = DEFAULT_STELLAR_TERA_CHANCE_PERCENT;

    /**
     * If nothing has loaded yet, the settings are loaded from the relative "config" directory that
     * getConfigFile uses for a null path.
     */
    public static WildExtrasServerConfig get() {
        if (instance == null) {
            load(null);
        }
        return instance;
    }

    /**
     * Three outcomes are possible: a parsed file, defaults that are also written to disk when
     * parsing throws, or defaults written to disk when the file does not exist. Every path sets
     * instance before sanitize runs.
     */
    public static void load(Path configDir) {
        File configFile = getConfigFile(configDir);
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                instance = GSON.fromJson(reader, WildExtrasServerConfig.class);
            } catch (Exception exception) {
                // The unreadable file is overwritten with defaults by the save call below.
                CobblemonWildExtras.LOGGER.error("Failed to load Wild Extras server config, using defaults", exception);
                instance = new WildExtrasServerConfig();
                save(configDir);
            }
            // An empty or "null" file parses to null
            if (instance == null) {
                instance = new WildExtrasServerConfig();
            }
        } else {
            instance = new WildExtrasServerConfig();
            save(configDir);
        }

        // Clamps values read from the file, for example 250 becomes 100 and -3 becomes 0. This
        // runs only after instance is set, so the get inside sanitize cannot start another load.
        sanitize();
        CobblemonWildExtras.LOGGER.info("Loaded Wild Extras server config from {}", configFile.getAbsolutePath());
    }

    /**
     * Does nothing before any load. Write failures are logged and not rethrown, so the in-memory
     * values stay in effect even if the file is not updated.
     */
    public static void save(Path configDir) {
        if (instance == null) {
            return;
        }

        File configFile = getConfigFile(configDir);
        sanitize();
        try (FileWriter writer = new FileWriter(configFile)) {
            GSON.toJson(instance, writer);
        } catch (IOException exception) {
            CobblemonWildExtras.LOGGER.error("Failed to save Wild Extras server config", exception);
        }
    }

    /**
     * Changes only the in-memory instance. A caller must call save to persist the change.
     * Percentages are clamped on the way in.
     */
    public static void applySpawnSettings(
        boolean teraEnabled,
        boolean hiddenAbilityEnabled,
        boolean stellarEnabled,
        boolean weightedTeraEnabled,
        boolean preventShinyDespawnEnabled,
        float teraPercent,
        float hiddenAbilityPercent,
        float stellarPercent
    ) {
        WildExtrasServerConfig config = get();
        config.teraSpawnsEnabled = teraEnabled;
        config.hiddenAbilitySpawnsEnabled = hiddenAbilityEnabled;
        config.stellarTeraEnabled = stellarEnabled;
        config.weightedTeraTypesEnabled = weightedTeraEnabled;
        config.preventShinyDespawn = preventShinyDespawnEnabled;
        config.teraSpawnChancePercent = clampPercent(teraPercent, DEFAULT_TERA_SPAWN_CHANCE_PERCENT);
        config.hiddenAbilitySpawnChancePercent = clampPercent(hiddenAbilityPercent, DEFAULT_HIDDEN_ABILITY_SPAWN_CHANCE_PERCENT);
        config.stellarTeraChancePercent = clampPercent(stellarPercent, DEFAULT_STELLAR_TERA_CHANCE_PERCENT);
    }

    public static boolean areTeraSpawnsEnabled() {
        return get().teraSpawnsEnabled;
    }

    public static boolean areHiddenAbilitySpawnsEnabled() {
        return get().hiddenAbilitySpawnsEnabled;
    }

    public static boolean isStellarTeraEnabled() {
        return get().stellarTeraEnabled;
    }

    public static boolean areWeightedTeraTypesEnabled() {
        return get().weightedTeraTypesEnabled;
    }

    /**
     * Clamps again on read because the fields are public and can be assigned without going through
     * sanitize.
     */
    public static float getTeraSpawnChancePercent() {
        return clampPercent(get().teraSpawnChancePercent, DEFAULT_TERA_SPAWN_CHANCE_PERCENT);
    }

    public static float getHiddenAbilitySpawnChancePercent() {
        return clampPercent(get().hiddenAbilitySpawnChancePercent, DEFAULT_HIDDEN_ABILITY_SPAWN_CHANCE_PERCENT);
    }

    public static float getStellarTeraChancePercent() {
        return clampPercent(get().stellarTeraChancePercent, DEFAULT_STELLAR_TERA_CHANCE_PERCENT);
    }

    public static boolean isPreventShinyDespawnEnabled() {
        return get().preventShinyDespawn;
    }

    /**
     * The stored percent divided by 100, for example 1.0 gives 0.01. When the flag is off the
     * result is 0 whatever the percent is.
     */
    public static double getTeraSpawnChance() {
        if (!areTeraSpawnsEnabled()) {
            return 0.0D;
        }
        return getTeraSpawnChancePercent() / 100.0D;
    }

    public static double getHiddenAbilitySpawnChance() {
        if (!areHiddenAbilitySpawnsEnabled()) {
            return 0.0D;
        }
        return getHiddenAbilitySpawnChancePercent() / 100.0D;
    }

    public static double getStellarTeraChance() {
        if (!isStellarTeraEnabled()) {
            return 0.0D;
        }
        return getStellarTeraChancePercent() / 100.0D;
    }

    /**
     * Must run only once instance is non-null, because otherwise get would trigger load(null) and
     * read the default path.
     */
    private static void sanitize() {
        WildExtrasServerConfig config = get();
        config.teraSpawnChancePercent = clampPercent(config.teraSpawnChancePercent, DEFAULT_TERA_SPAWN_CHANCE_PERCENT);
        config.hiddenAbilitySpawnChancePercent = clampPercent(
            config.hiddenAbilitySpawnChancePercent,
            DEFAULT_HIDDEN_ABILITY_SPAWN_CHANCE_PERCENT
        );
        config.stellarTeraChancePercent = clampPercent(config.stellarTeraChancePercent, DEFAULT_STELLAR_TERA_CHANCE_PERCENT);
    }

    /**
     * A null directory gives "config/cobblemon_wild_extras_server.json", resolved against the
     * process working directory.
     */
    private static File getConfigFile(Path configDir) {
        if (configDir != null) {
            return configDir.resolve(CONFIG_FILE).toFile();
        }
        return new File("config", CONFIG_FILE);
    }

    /**
     * A NaN or infinite value returns the fallback. Anything else is held to the range 0 to 100,
     * so 150 becomes 100 and -2 becomes 0.
     */
    private static float clampPercent(float value, float fallback) {
        if (!Float.isFinite(value)) {
            return fallback;
        }
        return Math.max(0.0F, Math.min(100.0F, value));
    }
}
