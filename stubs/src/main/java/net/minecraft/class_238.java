// Stand-in for Minecraft's AABB (intermediary class_238): only its size.
package net.minecraft;

public record class_238(double xSize, double ySize, double zSize) {
    public double method_17940() {
        return ySize;
    }
}
