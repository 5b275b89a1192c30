// Stand-in for Cobblemon's BattleActor: its showdown id, uuid, type and Pokemon.
package com.cobblemon.mod.common.api.battles.model.actor;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.List;
import java.util.UUID;

public record BattleActor(String getShowdownId, UUID getUuid, ActorType getType, List<BattlePokemon> getPokemonList) {
}
