// Stand-in for Cobblemon's client object: the client's Pokedex knowledge per species and the player's settings.
package com.cobblemon.mod.common.client;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public final class CobblemonClient {
    public static final CobblemonClient INSTANCE = new CobblemonClient();
    private final PokedexData pokedexData = new PokedexData();
    private final PlayerData playerData = new PlayerData();

    public PokedexData getClientPokedexData() {
        return pokedexData;
    }

    public PlayerData getClientPlayerData() {
        return playerData;
    }

    public static final class PokedexData {
        public final Map<class_2960, PokedexEntryProgress> knowledge = new HashMap<>();

        public PokedexEntryProgress getKnowledgeForSpecies(class_2960 species) {
            return knowledge.getOrDefault(species, PokedexEntryProgress.NONE);
        }
    }

    public static final class PlayerData {
        public boolean showChallengeLabel;

        public boolean getShowChallengeLabel() {
            return showChallengeLabel;
        }
    }
}
