// Stand-in for Minecraft's Mob (intermediary class_1308): keeps whether persistence is required.
package net.minecraft;

public class class_1308 extends class_1297 {
    public boolean persistenceRequired;

    public class_1308(class_1937 level, class_2561 name) {
        super(level, name);
    }

    public void method_5971() {
        persistenceRequired = true;
    }
}
