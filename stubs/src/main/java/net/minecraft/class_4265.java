// Stand-in for Minecraft's ContainerObjectSelectionList (intermediary class_4265) and its Entry (class_4266):
// entries laid out in rows of the item height from the top, rendered with their row's bounds while visible,
// clicks passed to the entry under the mouse, a scroll amount, the entries as its children.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_339 {
    private final List<E> children = new ArrayList<>();
    private final int itemHeight;
    private double scrollAmount;
    private E focused;

    public class_4265(class_310 minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.itemHeight = itemHeight;
    }

    protected int method_25321(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public List<E> method_25396() {
        return children;
    }

    public double method_25341() {
        return scrollAmount;
    }

    public void method_25307(double amount) {
        scrollAmount = Math.max(0, Math.min(amount, Math.max(0, children.size() * itemHeight + 4 - field_22759)));
    }

    public int method_25322() {
        return 220;
    }

    public int method_25342() {
        return method_46426() + field_22758 / 2 - method_25322() / 2 + 2;
    }

    protected int method_25329() {
        return method_46426() + field_22758 / 2 + 124;
    }

    protected void method_57715(class_332 graphics) {
    }

    protected void method_57713(class_332 graphics) {
    }

    private int rowTop(int index) {
        return method_46427() + 4 - (int) scrollAmount + index * itemHeight;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_57715(graphics);
        int bottom = method_46427() + field_22759;
        for (int i = 0; i < children.size(); i++) {
            int top = rowTop(i);
            if (top + itemHeight >= method_46427() && top <= bottom) {
                // Only the row's vertical range counts here; Minecraft's hovered entry also needs
                // the mouse inside the list and between the row's left and right edges.
                boolean hovering = mouseY >= top && mouseY < top + itemHeight;
                children.get(i).method_25343(graphics, i, top, method_25342(), method_25322(), itemHeight, mouseX, mouseY, hovering, partialTick);
            }
        }
        // No scrollbar is drawn here, unlike Minecraft, which draws one when the rows overflow.
        method_57713(graphics);
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseY >= method_46427() && mouseY < method_46427() + field_22759 && mouseX >= method_46426() && mouseX < method_46426() + field_22758;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!method_25405(mouseX, mouseY)) {
            return false;
        }
        // Any button reaches the entry here; Minecraft's list turns down all but the left button
        // and also handles scrollbar dragging.
        int index = (int) Math.floor((mouseY - rowTop(0)) / itemHeight);
        int left = method_25342();
        if (index < 0 || index >= children.size() || mouseX < left || mouseX > left + method_25322()) {
            return false;
        }
        E entry = children.get(index);
        if (entry.method_25402(mouseX, mouseY, button)) {
            focused = entry;
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return focused != null && focused.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        method_25307(scrollAmount - scrollY * itemHeight / 2.0);
        return true;
    }

    public E method_25336() {
        return focused;
    }

    public class_364 method_25399() {
        return focused;
    }

    public abstract static class class_4266<E extends class_4266<E>> implements class_364 {
        public abstract void method_25343(class_332 graphics, int index, int top, int left, int width, int height,
                                          int mouseX, int mouseY, boolean hovering, float partialTick);

        public abstract List<? extends class_364> method_25396();

        public abstract List<? extends class_6379> method_37025();
    }
}
