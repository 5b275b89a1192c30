// Stand-in for Minecraft's PoseStack (intermediary class_4587) and its Pose (class_4665), on JOML matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> poses = new ArrayDeque<>();

    public class_4587() {
        poses.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        poses.push(new class_4665(new Matrix4f(method_23760().method_23761())));
    }

    public void method_22909() {
        poses.pop();
    }

    public void method_22904(double x, double y, double z) {
        method_23760().method_23761().translate((float) x, (float) y, (float) z);
    }

    public void method_22907(Quaternionf rotation) {
        method_23760().method_23761().rotate(rotation);
    }

    public void method_22905(float x, float y, float z) {
        method_23760().method_23761().scale(x, y, z);
    }

    public class_4665 method_23760() {
        return poses.peek();
    }

    /**
     * Holds only the position matrix; Minecraft's Pose also keeps a normal matrix that rotations
     * and scales update.
     */
    public record class_4665(Matrix4f method_23761) {
    }
}
