// Stand-in for Cobblemon's HiddenAbility.
package com.cobblemon.mod.common.pokemon.abilities;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;

public record HiddenAbility(AbilityTemplate getTemplate, Priority getPriority) implements PotentialAbility {
}
