// Stand-in for the Mixin bootstrap that Fabric Loader and NeoForge's loader perform: a Java agent that starts the
// real Mixin library with a small service, adds the mixin configs named by the loader metadata on the class path
// (fabric.mod.json, META-INF/neoforge.mods.toml), and weaves the application's classes as they load.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class StandInMixinAgent {
    private static final List<String> LIBRARIES = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "org/objectweb/", "com/google/", "org/slf4j/", "org/joml/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/");
    /**
     * Finds a config only when it is the first key after its [[mixins]] header, whereas NeoForge's
     * loader parses the whole TOML, so key order does not matter there.
     */
    private static final Pattern TOML_MIXIN = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"");

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        PrintStream out = System.out;
        System.setOut(System.err);
        try {
            MixinBootstrap.init();
            for (String config : configs()) {
                Mixins.addConfiguration(config);
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
            instrumentation.addTransformer(new ClassFileTransformer() {
                @Override
                public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                    if (name == null || redefined != null || loader != ClassLoader.getSystemClassLoader()
                        || LIBRARIES.stream().anyMatch(name::startsWith)) {
                        return null;
                    }
                    try {
                        String className = name.replace('/', '.');
                        return transformer.transformClassBytes(className, className, bytes);
                    } catch (Throwable e) {
                        // The JVM would swallow this and load the class unwoven: make it fail to load instead.
                        e.printStackTrace();
                        return new byte[0];
                    }
                }
            });
        } finally {
            System.setOut(out);
        }
    }

    private static List<String> configs() throws Exception {
        List<String> configs = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                JsonElement mixins = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("mixins");
                if (mixins != null) {
                    // The environment key of an object entry is ignored here, so every config is
                    // added on both sides, whereas Fabric Loader adds a client-only or server-only
                    // config only on that side.
                    mixins.getAsJsonArray().forEach(entry -> configs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString()));
                }
            }
        }
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = url.openStream()) {
                Matcher matcher = TOML_MIXIN.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (matcher.find()) {
                    configs.add(matcher.group(1));
                }
            }
        }
        return configs;
    }
}
