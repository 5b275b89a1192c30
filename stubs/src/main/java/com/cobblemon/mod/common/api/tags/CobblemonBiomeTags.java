// Stand-in for Cobblemon's CobblemonBiomeTags: the biome tags the tera weighting reads.
package com.cobblemon.mod.common.api.tags;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class CobblemonBiomeTags {
    public static final class_6862<class_1959> IS_WINTER = tag("is_winter");
    public static final class_6862<class_1959> IS_SWAMP = tag("is_swamp");
    public static final class_6862<class_1959> IS_PLAINS = tag("is_plains");
    public static final class_6862<class_1959> IS_BEACH = tag("is_beach");
    public static final class_6862<class_1959> IS_SPRING = tag("is_spring");
    public static final class_6862<class_1959> IS_SUMMER = tag("is_summer");
    public static final class_6862<class_1959> IS_AUTUMN = tag("is_autumn");

    private static class_6862<class_1959> tag(String path) {
        return class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("cobblemon", path));
    }
}
