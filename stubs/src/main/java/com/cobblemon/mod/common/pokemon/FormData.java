// Stand-in for Cobblemon's FormData: its ability pool, a mapping of priority to potential abilities.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FormData {
    private final AbilityPool abilities = new AbilityPool(new TreeMap<>());

    public AbilityPool getAbilities() {
        return abilities;
    }

    public record AbilityPool(Map<Priority, List<PotentialAbility>> getMapping) {
    }
}
