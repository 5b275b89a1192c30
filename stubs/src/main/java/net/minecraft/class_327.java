// Stand-in for Minecraft's Font (intermediary class_327). Draws nothing: every string asked for goes to the
// one list this stand-in keeps, which is the stand-in's screen. Each character is 6 pixels wide.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_327 {
    public static final List<String> DRAWN = new ArrayList<>();

    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 buffers, class_6415 mode, int background, int light) {
        DRAWN.add(text.getString());
        return (int) x + method_27525(text);
    }

    public enum class_6415 {
        field_33993,
        field_33994
    }
}
