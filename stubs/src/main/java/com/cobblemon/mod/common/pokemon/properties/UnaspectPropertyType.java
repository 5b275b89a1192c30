// Stand-in for Cobblemon's UnaspectPropertyType: a property that removes an aspect from a Pokemon.
package com.cobblemon.mod.common.pokemon.properties;

public final class UnaspectPropertyType {
    public static final AspectPropertyType INSTANCE = new AspectPropertyType(false);
}
