// Stand-in for Minecraft's Options (intermediary class_315).
package net.minecraft;

public class class_315 {
    public float method_19343(float fallback) {
        return fallback;
    }
}
