// Stand-in for Minecraft's BufferBuilder (intermediary class_287): counts the vertices added.
package net.minecraft;

import org.joml.Matrix4f;

public class class_287 implements class_4588 {
    private int vertices;

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices++;
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    public class_9801 method_60800() {
        return new class_9801(vertices);
    }
}
