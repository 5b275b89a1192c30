// Stand-in for Minecraft's client (intermediary class_310): its player, font, screen and renderer state.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    /** Whether this client hosts the server it plays on. */
    public boolean hostsServer;
    public int windowWidth = 854;
    public int windowHeight = 480;
    private final class_898 entityRenderDispatcher = new class_898(this);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public boolean method_1496() {
        return hostsServer;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, windowWidth, windowHeight);
        }
    }

    public void execute(Runnable task) {
        task.run();
    }
}
