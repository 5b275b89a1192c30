// Stand-in for Minecraft's Holder (intermediary class_6880): answers whether it is in a tag.
package net.minecraft;

public interface class_6880<T> {
    boolean method_40220(class_6862<T> tag);
}
