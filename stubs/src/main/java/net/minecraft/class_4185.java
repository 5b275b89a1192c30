// Stand-in for Minecraft's Button (intermediary class_4185): a click runs its press action.
package net.minecraft;

public class class_4185 extends class_339 {
    public static final class_7841 field_40754 = supplier -> supplier;
    private final class_4241 onPress;

    /**
     * The narration argument is ignored here, whereas Minecraft keeps it for narrating the button.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427(), -1);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public interface class_7841 {
        Object createNarrationMessage(Object supplier);
    }
}
