// Stand-in for Minecraft's Component (intermediary class_2561). Translatable text shows its key and arguments.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

public interface class_2561 {
    String getString();

    class_5250 method_27661();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43469(String key, Object... args) {
        // For example, method_43469("k", 1, "x") gives "k(1, x)", and "k" alone without arguments.
        return new class_5250(args.length == 0 ? key : key + Arrays.stream(args)
            .map(arg -> arg instanceof class_2561 component ? component.getString() : String.valueOf(arg))
            .collect(Collectors.joining(", ", "(", ")")));
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }
}
