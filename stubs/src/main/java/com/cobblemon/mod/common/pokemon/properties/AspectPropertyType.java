// Stand-in for Cobblemon's AspectPropertyType: a property that adds an aspect to a Pokemon.
package com.cobblemon.mod.common.pokemon.properties;

import com.cobblemon.mod.common.pokemon.Pokemon;

public final class AspectPropertyType {
    public static final AspectPropertyType INSTANCE = new AspectPropertyType(true);
    private final boolean add;

    AspectPropertyType(boolean add) {
        this.add = add;
    }

    public Property fromString(String aspect) {
        return new Property(aspect, add);
    }

    public record Property(String aspect, boolean add) {
        public void apply(Pokemon pokemon) {
            if (add) {
                pokemon.getAspects().add(aspect);
            } else {
                pokemon.getAspects().remove(aspect);
            }
        }
    }
}
