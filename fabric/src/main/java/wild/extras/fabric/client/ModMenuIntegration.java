/*
 * Lets Mod Menu open the mod's settings. The constructor reference serves as the factory that
 * receives the parent screen.
 */
package wild.extras.fabric.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import wild.extras.client.WildExtrasConfigScreen;

public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return WildExtrasConfigScreen::new;
    }
}
