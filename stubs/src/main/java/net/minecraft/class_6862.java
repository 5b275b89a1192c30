// Stand-in for Minecraft's TagKey (intermediary class_6862).
package net.minecraft;

public record class_6862<T>(class_5321<?> registry, class_2960 location) {
    public static <T> class_6862<T> method_40092(class_5321<?> registry, class_2960 location) {
        return new class_6862<>(registry, location);
    }
}
