// Stand-in for Minecraft's ChatFormatting (intermediary class_124): the colours the sources use.
package net.minecraft;

public enum class_124 {
    field_1078(0x5555FF),
    field_1061(0xFF5555);

    public final int color;

    class_124(int color) {
        this.color = color;
    }
}
