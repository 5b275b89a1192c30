// Stand-in for Minecraft's Level (intermediary class_1937): biome tags, rain, thunder, day time and a seeded random.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1937 {
    public final Set<class_6862<class_1959>> biomeTags = new HashSet<>();
    public boolean raining;
    public boolean thundering;
    public long dayTime = 1000L;
    public class_5819 random = new class_5819(0L);

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biomeTags::contains;
    }

    public boolean method_8520(class_2338 pos) {
        return raining;
    }

    public boolean method_8546() {
        return thundering;
    }

    public long method_8532() {
        return dayTime;
    }

    public class_5819 method_8409() {
        return random;
    }
}
