// Stand-in for Cobblemon's Species: name and identifier.
package com.cobblemon.mod.common.pokemon;

import java.util.Locale;

import net.minecraft.class_2960;

public record Species(String getName) {
    public class_2960 getResourceIdentifier() {
        return class_2960.method_60655("cobblemon", getName.toLowerCase(Locale.ROOT));
    }
}
