// Stand-in for Minecraft's KeyMapping (intermediary class_304).
package net.minecraft;

public class class_304 {
    private final String key;

    public class_304(String key) {
        this.key = key;
    }

    public class_2561 method_16007() {
        return class_2561.method_43469(key);
    }
}
