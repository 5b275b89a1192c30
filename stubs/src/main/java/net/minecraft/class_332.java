// Stand-in for Minecraft's GuiGraphics (intermediary class_332): fills draw nothing; strings go to the font's list.
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_51739(class_1921 type, int x1, int y1, int x2, int y2, int color) {
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        class_327.DRAWN.add(text);
        return x + font.method_1727(text);
    }

    public void method_27534(class_327 font, class_2561 text, int x, int y, int color) {
        class_327.DRAWN.add(text.getString());
    }

    public void method_51438(class_327 font, class_2561 text, int x, int y) {
        class_327.DRAWN.add(text.getString());
    }
}
