// Stand-in for Minecraft's Entity (intermediary class_1297): level, position, name, entity data, permission level.
package net.minecraft;

public class class_1297 {
    protected final class_1937 level;
    public class_2338 position = new class_2338(0, 64, 0);
    public class_2561 name;
    public boolean invisible;
    public int permissionLevel;
    private final class_2945 entityData = new class_2945();

    public class_1297(class_1937 level, class_2561 name) {
        this.level = level;
        this.name = name;
    }

    public class_1937 method_37908() {
        return level;
    }

    public class_2338 method_24515() {
        return position;
    }

    public class_2945 method_5841() {
        return entityData;
    }

    public class_2561 method_5477() {
        return name;
    }

    public class_2561 method_5476() {
        return name;
    }

    public boolean method_5767() {
        return invisible;
    }

    /**
     * The same box for every entity whatever its position, while Minecraft's getBoundingBox
     * follows the entity.
     */
    public class_238 method_5829() {
        return new class_238(0.6, 1.8, 0.6);
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }
}
