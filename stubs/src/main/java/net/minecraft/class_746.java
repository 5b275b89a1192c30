// Stand-in for Minecraft's LocalPlayer (intermediary class_746): the client's player.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1937 level, String name, int permissionLevel) {
        super(level, name, permissionLevel);
    }
}
