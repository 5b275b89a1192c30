// Stand-in for Cobblemon's main object: the config flag the name tag reads.
package com.cobblemon.mod.common;

public final class Cobblemon {
    public static Config config = new Config();

    public static final class Config {
        public boolean displayNameForUnknownPokemon;

        public boolean getDisplayNameForUnknownPokemon() {
            return displayNameForUnknownPokemon;
        }
    }
}
