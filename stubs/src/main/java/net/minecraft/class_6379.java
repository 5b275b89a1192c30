// Stand-in for Minecraft's NarratableEntry (intermediary class_6379).
package net.minecraft;

public interface class_6379 {
}
