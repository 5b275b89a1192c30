// Stand-in for Cobblemon's BattleRegistry: packs a team in Showdown's packed format, one entry per Pokemon
// joined by "]", each ending with its tera type followed by a comma.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;
import java.util.stream.Collectors;

public final class BattleRegistry {
    public static final BattleRegistry INSTANCE = new BattleRegistry();

    public String packTeam(List<BattlePokemon> team) {
        return team.stream().map(BattlePokemon::getEffectedPokemon).map(BattleRegistry::pack).collect(Collectors.joining("]"));
    }

    private static String pack(Pokemon pokemon) {
        String tera = pokemon.getTeraType() != null ? pokemon.getTeraType().showdownId() : pokemon.getPrimaryType().getName();
        return pokemon.getSpecies().getName() + "|" + pokemon.getSpecies().getName() + "||" + pokemon.getAbility().getName()
            + "|tackle|||||" + (pokemon.getShiny() ? "S" : "") + "|" + pokemon.getLevel() + "|,,,,," + tera + ",";
    }
}
