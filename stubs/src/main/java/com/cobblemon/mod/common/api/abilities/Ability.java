// Stand-in for Cobblemon's Ability.
package com.cobblemon.mod.common.api.abilities;

public record Ability(String getName, boolean forced) {
}
