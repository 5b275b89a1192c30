/*
 * Holds one static method that always returns the fixed platform target name "fabric".
 */
package architectury_inject_cobblemon_wild_extras_common_702b6e80e34d48778bab636b7b5e7ba8_8a73ebc8b8efc1333093cb1298641d690b2f8c1edfd6076cbe4f3e87b805ee1bcobblemon_wild_extrascommon111devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
