// Stand-in for Minecraft's MeshData (intermediary class_9801): the vertex count of a finished buffer.
package net.minecraft;

public record class_9801(int vertices) {
}
