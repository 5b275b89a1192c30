// Stand-in for Cobblemon's ElementalTypes: the 18 types in Cobblemon's order.
package com.cobblemon.mod.common.api.types;

import java.util.List;
import java.util.stream.IntStream;

public final class ElementalTypes {
    public static final List<ElementalType> ALL = IntStream.range(0, 18).mapToObj(i -> new ElementalType(List.of(
        "normal", "fire", "water", "grass", "electric", "ice", "fighting", "poison", "ground",
        "flying", "psychic", "bug", "rock", "ghost", "dragon", "dark", "steel", "fairy").get(i), i)).toList();

    public static ElementalType get(String name) {
        return ALL.stream().filter(type -> type.getName().equals(name)).findFirst().orElse(null);
    }
}
