/*
 * Serves as the mod's static entry point. It holds shared identifier strings and a logger named by
 * the mod id. Its init method registers the wild terastallization handler and then the shiny
 * despawn prevention. The Mega Showdown check asks the platform service whether that mod id is
 * loaded.
 */
package wild.extras;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import wild.extras.platform.Services;
import wild.extras.spawn.ShinyDespawnPrevention;
import wild.extras.spawn.WildTerastallizationHandler;

public final class CobblemonWildExtras {
    /**
     * A private constructor stops instances of this static-only holder from being created.
     */
    private CobblemonWildExtras() {
    }

    public static final String MOD_ID = "cobblemon_wild_extras";
    public static final String MEGA_SHOWDOWN_MOD_ID = "mega_showdown";
    public static final String AUTO_BATTLE_TERA_TAG = "cobblemon_wild_extras:auto_battle_tera";
    public static final String HIDDEN_ABILITY_ASPECT = "cobblemon_wild_extras:hidden_ability";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static void init() {
        WildTerastallizationHandler.register();
        ShinyDespawnPrevention.register();
    }

    /**
     * Returns {@code true} if the optional Mega Showdown mod is loaded.
     */
    public static boolean isMegaShowdownLoaded() {
        return Services.PLATFORM.isModLoaded(MEGA_SHOWDOWN_MOD_ID);
    }
}
