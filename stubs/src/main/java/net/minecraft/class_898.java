// Stand-in for Minecraft's EntityRenderDispatcher (intermediary class_898): camera distance and orientation.
package net.minecraft;

import org.joml.Quaternionf;

public class class_898 {
    private final class_310 client;

    class_898(class_310 client) {
        this.client = client;
    }

    public double method_23168(class_1297 entity) {
        return client.field_1724 == null ? 0.0 : client.field_1724.method_24515().distSqr(entity.method_24515());
    }

    public Quaternionf method_24197() {
        return new Quaternionf();
    }
}
