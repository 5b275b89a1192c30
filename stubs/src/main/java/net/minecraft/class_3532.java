// Stand-in for Minecraft's Mth (intermediary class_3532): the maths the name tag uses.
package net.minecraft;

public final class class_3532 {
    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static double method_32854(double input, double inMin, double inMax, double outMin, double outMax) {
        return method_16436(method_15350((input - inMin) / (inMax - inMin), 0.0, 1.0), outMin, outMax);
    }
}
