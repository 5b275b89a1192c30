// Stand-in for Minecraft's Player (intermediary class_1657).
package net.minecraft;

public class class_1657 extends class_1297 {
    public class_1657(class_1937 level, String name, int permissionLevel) {
        super(level, class_2561.method_43470(name));
        this.permissionLevel = permissionLevel;
    }
}
