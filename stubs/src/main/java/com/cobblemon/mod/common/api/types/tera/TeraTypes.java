// Stand-in for Cobblemon's TeraTypes: the 18 elemental tera types and stellar, found by id.
package com.cobblemon.mod.common.api.types.tera;

import com.cobblemon.mod.common.api.types.ElementalTypes;

import java.util.List;
import java.util.Random;
import java.util.stream.Stream;

public final class TeraTypes {
    private static final Random RANDOM = new Random();
    private static final List<TeraType> ELEMENTAL = ElementalTypes.ALL.stream().map(type -> new TeraType(type.getName())).toList();
    private static final List<TeraType> ALL = Stream.concat(ELEMENTAL.stream(), Stream.of(new TeraType("stellar"))).toList();

    public static TeraType get(String id) {
        return ALL.stream().filter(type -> type.showdownId().equals(id)).findFirst().orElse(null);
    }

    public static TeraType random(boolean excludeStellar) {
        List<TeraType> pool = excludeStellar ? ELEMENTAL : ALL;
        return pool.get(RANDOM.nextInt(pool.size()));
    }
}
