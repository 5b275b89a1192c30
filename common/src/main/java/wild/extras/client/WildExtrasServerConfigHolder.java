/*
 * Caches the trait settings the server last sent, in static fields, for client-side rendering code
 * to read. Before any sync, and after reset, every flag is true and each chance equals the
 * matching WildExtrasServerConfig default. updateFromServer overwrites all values together, passes
 * the three percentages through clampPercent, and sets the synced flag. hasSyncedValues reports
 * that flag, so callers can tell real server values from fallbacks.
 */
package wild.extras.client;

import wild.extras.config.WildExtrasServerConfig;

/**
 * Synced server trait settings for client-side rendering.
 * <p>
 * Holds the values last received from the server, falling back to defaults until synced.
 */
public final class WildExtrasServerConfigHolder {

    private static boolean teraSpawnsEnabled = true;
    private static boolean hiddenAbilitySpawnsEnabled = true;
    private static boolean stellarTeraEnabled = true;
    private static boolean weightedTeraTypesEnabled = true;
    private static boolean preventShinyDespawn = true;
    /**
     * Chances are percentages, kept within 0 to 100 whenever they come through updateFromServer.
     */
    private static float teraSpawnChancePercent = WildExtrasServerConfig.DEFAULT_TERA_SPAWN_CHANCE_PERCENT;
    private static float hiddenAbilitySpawnChancePercent = WildExtrasServerConfig.DEFAULT_HIDDEN_ABILITY_SPAWN_CHANCE_PERCENT;
    private static float stellarTeraChancePercent = WildExtrasServerConfig.DEFAULT_STELLAR_TERA_CHANCE_PERCENT;
    /**
     * Set only by updateFromServer and cleared only by reset.
     */
    private static boolean syncedFromServer = false;

    private WildExtrasServerConfigHolder() {}

    public static void updateFromServer(
        boolean teraSpawns,
        boolean hiddenAbilitySpawns,
        boolean stellarTeraEnabled,
        boolean weightedTeraTypes,
        boolean preventShinyDespawn,
        float teraSpawnChancePercent,
        float hiddenAbilitySpawnChancePercent,
        float stellarTeraChancePercent
    ) {
        WildExtrasServerConfigHolder.teraSpawnsEnabled = teraSpawns;
        WildExtrasServerConfigHolder.hiddenAbilitySpawnsEnabled = hiddenAbilitySpawns;
        WildExtrasServerConfigHolder.stellarTeraEnabled = stellarTeraEnabled;
        WildExtrasServerConfigHolder.weightedTeraTypesEnabled = weightedTeraTypes;
        WildExtrasServerConfigHolder.preventShinyDespawn = preventShinyDespawn;
        // Each percentage has its own default as fallback, so a bad tera chance does not disturb
        // the other two values.
        WildExtrasServerConfigHolder.teraSpawnChancePercent = clampPercent(teraSpawnChancePercent, WildExtrasServerConfig.DEFAULT_TERA_SPAWN_CHANCE_PERCENT);
        WildExtrasServerConfigHolder.hiddenAbilitySpawnChancePercent =
            clampPercent(hiddenAbilitySpawnChancePercent, WildExtrasServerConfig.DEFAULT_HIDDEN_ABILITY_SPAWN_CHANCE_PERCENT);
        WildExtrasServerConfigHolder.stellarTeraChancePercent = clampPercent(stellarTeraChancePercent, WildExtrasServerConfig.DEFAULT_STELLAR_TERA_CHANCE_PERCENT);
        // The flag is raised last, after every value has been stored.
        WildExtrasServerConfigHolder.syncedFromServer = true;
    }

    public static boolean areTeraSpawnsEnabled() {
        return teraSpawnsEnabled;
    }

    public static boolean areHiddenAbilitySpawnsEnabled() {
        return hiddenAbilitySpawnsEnabled;
    }

    public static boolean isStellarTeraEnabled() {
        return stellarTeraEnabled;
    }

    public static boolean areWeightedTeraTypesEnabled() {
        return weightedTeraTypesEnabled;
    }

    public static boolean isPreventShinyDespawnEnabled() {
        return preventShinyDespawn;
    }

    public static float getTeraSpawnChancePercent() {
        return teraSpawnChancePercent;
    }

    public static float getHiddenAbilitySpawnChancePercent() {
        return hiddenAbilitySpawnChancePercent;
    }

    public static float getStellarTeraChancePercent() {
        return stellarTeraChancePercent;
    }

    public static boolean hasSyncedValues() {
        return syncedFromServer;
    }

    /**
     * Returns every field to the same values as its initializer above, including the synced flag,
     * so the reset state matches the never-synced state.
     */
    public static void reset() {
        teraSpawnsEnabled = true;
        hiddenAbilitySpawnsEnabled = true;
        stellarTeraEnabled = true;
        weightedTeraTypesEnabled = true;
        preventShinyDespawn = true;
        teraSpawnChancePercent = WildExtrasServerConfig.DEFAULT_TERA_SPAWN_CHANCE_PERCENT;
        hiddenAbilitySpawnChancePercent = WildExtrasServerConfig.DEFAULT_HIDDEN_ABILITY_SPAWN_CHANCE_PERCENT;
        stellarTeraChancePercent = WildExtrasServerConfig.DEFAULT_STELLAR_TERA_CHANCE_PERCENT;
        syncedFromServer = false;
    }

    /**
     * Non-finite input (NaN or either infinity) returns the fallback, and any other value is
     * clamped: 150 becomes 100, -5 becomes 0, and 12.5 stays 12.5. So +Infinity yields the
     * fallback, not 100.
     */
    private static float clampPercent(float percent, float fallback) {
        if (!Float.isFinite(percent)) {
            return fallback;
        }
        return Math.max(0.0F, Math.min(100.0F, percent));
    }
}
