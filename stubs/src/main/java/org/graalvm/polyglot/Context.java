// Stand-in for GraalVM's polyglot Context: keeps each source it is asked to evaluate, as "language:source".
package org.graalvm.polyglot;

import java.util.ArrayList;
import java.util.List;

public class Context {
    public final List<String> evaluated = new ArrayList<>();

    public Object eval(String language, CharSequence source) {
        evaluated.add(language + ":" + source);
        return null;
    }
}
