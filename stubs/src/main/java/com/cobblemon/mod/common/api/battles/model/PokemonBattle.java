// Stand-in for Cobblemon's PokemonBattle: its id and actors.
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;

import java.util.List;
import java.util.UUID;

public record PokemonBattle(UUID getBattleId, List<BattleActor> getActors) {
}
