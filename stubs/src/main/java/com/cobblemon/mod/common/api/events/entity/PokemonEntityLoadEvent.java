// Stand-in for Cobblemon's PokemonEntityLoadEvent.
package com.cobblemon.mod.common.api.events.entity;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

public record PokemonEntityLoadEvent(PokemonEntity getPokemonEntity) {
}
