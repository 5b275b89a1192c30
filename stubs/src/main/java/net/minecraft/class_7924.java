// Stand-in for Minecraft's Registries (intermediary class_7924): the biome registry key.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_1959> field_41236 = new class_5321<>(class_2960.method_60655("minecraft", "worldgen/biome"));
}
