package wild.extras.client;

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
    private static float teraSpawnChancePercent = 1.0F;
    private static float hiddenAbilitySpawnChancePercent = 1.0F;
    private static float stellarTeraChancePercent = 5.0F;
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
        WildExtrasServerConfigHolder.teraSpawnChancePercent = clampPercent(teraSpawnChancePercent, 1.0F);
        WildExtrasServerConfigHolder.hiddenAbilitySpawnChancePercent =
            clampPercent(hiddenAbilitySpawnChancePercent, 1.0F);
        WildExtrasServerConfigHolder.stellarTeraChancePercent = clampPercent(stellarTeraChancePercent, 5.0F);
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

    public static void reset() {
        teraSpawnsEnabled = true;
        hiddenAbilitySpawnsEnabled = true;
        stellarTeraEnabled = true;
        weightedTeraTypesEnabled = true;
        preventShinyDespawn = true;
        teraSpawnChancePercent = 1.0F;
        hiddenAbilitySpawnChancePercent = 1.0F;
        stellarTeraChancePercent = 5.0F;
        syncedFromServer = false;
    }

    private static float clampPercent(float percent, float fallback) {
        if (!Float.isFinite(percent)) {
            return fallback;
        }
        return Math.max(0.0F, Math.min(100.0F, percent));
    }
}
