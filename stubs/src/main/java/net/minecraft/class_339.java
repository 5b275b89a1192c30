// Stand-in for Minecraft's AbstractWidget (intermediary class_339): bounds, message, active, focus; a click inside
// an active, visible widget reaches onClick.
package net.minecraft;

public abstract class class_339 implements class_364, class_6379 {
    private int x;
    private int y;
    protected int field_22758;
    protected int field_22759;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private class_2561 message;
    private boolean focused;
    private boolean hovered;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_25358(int width) {
        field_22758 = width;
    }

    public void method_53533(int height) {
        field_22759 = height;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public boolean method_49606() {
        return hovered;
    }

    /**
     * Tooltips are not handled here, unlike Minecraft, whose widgets update theirs while
     * rendering.
     */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (field_22764) {
            hovered = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
            method_48579(graphics, mouseX, mouseY, partialTick);
        }
    }

    protected abstract void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick);

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !method_25405(mouseX, mouseY)) {
            return false;
        }
        // No click sound is played here, unlike Minecraft, which plays one before onClick.
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }
}
