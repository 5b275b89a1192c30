/*
 * Registers a NeoForge config screen factory that builds WildExtrasConfigScreen with the previous
 * screen as parent and ignores the mod container argument.
 */
package wild.extras.neoforge.client;

import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import wild.extras.client.WildExtrasConfigScreen;

public final class ConfigScreenProvider {

    private ConfigScreenProvider() {
    }

    public static void register() {
        ModLoadingContext.get().registerExtensionPoint(IConfigScreenFactory.class,
            () -> (container, parent) -> new WildExtrasConfigScreen(parent));
    }
}
