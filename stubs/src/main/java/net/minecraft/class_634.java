// Stand-in for Minecraft's ClientPacketListener (intermediary class_634).
package net.minecraft;

public class class_634 {
}
