// Stand-in for Minecraft's Screen (intermediary class_437): init with the client and size, widgets added and
// removed, render, mouse and key events passed to its children and focus, Tab moving the focus, close back to no screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_364 {
    private static final int KEY_ESCAPE = 256;
    private static final int KEY_TAB = 258;
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_339> renderables = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25423(class_310 minecraft, int width, int height) {
        field_22787 = minecraft;
        field_22793 = minecraft.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        renderables.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364> T method_25429(T widget) {
        children.add(widget);
        return widget;
    }

    protected <T extends class_339> T method_37063(T widget) {
        renderables.add(widget);
        return method_25429(widget);
    }

    protected void method_37066(class_364 widget) {
        children.remove(widget);
        renderables.remove(widget);
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        for (class_339 widget : renderables) {
            widget.method_25394(graphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return focused != null && focused.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Minecraft forwards a drag only for the left button while a click has started dragging;
        // here every drag reaches the focused widget.
        return focused != null && focused.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (class_364 child : children) {
            // Each child under the mouse is tried in turn here, whereas Minecraft offers the
            // scroll only to the first child under the mouse.
            if (child.method_25405(mouseX, mouseY) && child.method_25401(mouseX, mouseY, scrollX, scrollY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == KEY_ESCAPE && method_25422()) {
            method_25419();
            return true;
        }
        // Tab is taken before the focused widget sees it and always moves forward; Minecraft
        // offers the key to the focused widget first and also moves focus on Shift+Tab and arrow
        // keys.
        if (keyCode == KEY_TAB) {
            method_25395(nextFocus());
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        return focused != null && focused.method_25400(codePoint, modifiers);
    }

    /** Tab navigation: the widget after the focused one, walking into each list's entries and their children. */
    private class_364 nextFocus() {
        List<class_364> widgets = new ArrayList<>();
        for (class_364 child : children) {
            if (child instanceof class_4265<?> list) {
                list.method_25396().forEach(entry -> widgets.addAll(entry.method_25396()));
            } else {
                widgets.add(child);
            }
        }
        return widgets.get((widgets.indexOf(focused) + 1) % widgets.size());
    }

    public boolean method_25422() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25395(class_364 child) {
        if (focused != null && focused != child) {
            focused.method_25365(false);
        }
        focused = child;
        if (child != null) {
            child.method_25365(true);
        }
    }

    public class_364 method_25399() {
        return focused;
    }
}
