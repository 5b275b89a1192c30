// Stand-in for Minecraft's SynchedEntityData (intermediary class_2945): the values set on an entity.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private final Map<class_2940<?>, Object> values = new HashMap<>();

    public <T> void method_12778(class_2940<T> accessor, T value) {
        values.put(accessor, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> accessor) {
        return (T) values.get(accessor);
    }
}
