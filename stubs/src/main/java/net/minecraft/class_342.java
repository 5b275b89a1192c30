// Stand-in for Minecraft's EditBox (intermediary class_342): value, max length, a filter that refuses a change it
// rejects, cursor, typed characters and backspace while focused and editable.
package net.minecraft;

import java.util.function.Predicate;

public class class_342 extends class_339 {
    private static final int KEY_BACKSPACE = 259;
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;
    private boolean editable = true;
    private int cursor;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String value) {
        if (filter.test(value)) {
            this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
            cursor = this.value.length();
        }
    }

    public String method_1882() {
        return value;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1890(Predicate<String> filter) {
        this.filter = filter;
    }

    public void method_1888(boolean editable) {
        this.editable = editable;
    }

    public void method_1858(boolean bordered) {
    }

    public void method_1868(int color) {
    }

    public void method_1860(int color) {
    }

    public int method_1881() {
        return cursor;
    }

    private boolean canConsumeInput() {
        return field_22764 && method_25370() && editable;
    }

    private void change(String changed, int newCursor) {
        if (changed.length() <= maxLength && filter.test(changed)) {
            value = changed;
            cursor = newCursor;
        }
    }

    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        if (!canConsumeInput()) {
            return false;
        }
        change(value.substring(0, cursor) + codePoint + value.substring(cursor), cursor + 1);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only backspace is handled; Minecraft's EditBox also handles delete, arrow keys, home,
        // end and clipboard shortcuts, which return false here.
        if (!canConsumeInput() || keyCode != KEY_BACKSPACE) {
            return false;
        }
        if (cursor > 0) {
            change(value.substring(0, cursor - 1) + value.substring(cursor), cursor - 1);
        }
        return true;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // A click always moves the cursor to the end, while Minecraft places it at the clicked
        // character.
        cursor = value.length();
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_51433(class_310.method_1551().field_1772, value, method_46426(), method_46427(), -1, false);
    }
}
