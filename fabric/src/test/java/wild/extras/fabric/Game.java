package wild.extras.fabric;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.types.ElementalTypes;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.pokemon.abilities.HiddenAbility;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.StandInFabricLauncher;
import net.minecraft.server.MinecraftServer;

import wild.extras.config.WildExtrasServerConfig;

/** Starts the mod once per test JVM through the stand-in Fabric launcher, with an operator logged in. */
final class Game {
    /**
     * All tests share this run directory, and config files live in its config folder.
     */
    static final Path RUN = Path.of("target/test-run");
    static final Path CONFIG = RUN.resolve("config");
    static MinecraftServer server;

    private Game() {
    }

    /**
     * Synchronized and cached, so the launcher starts at most once per JVM even if test classes
     * call this at the same time.
     */
    static synchronized MinecraftServer start() throws Exception {
        if (server == null) {
            server = StandInFabricLauncher.start(RUN, 4);
        }
        return server;
    }

    /** Sets whether Mega Showdown is in the loader's mod list. */
    static void megaShowdown(boolean loaded) {
        // This changes the loader's shared mod list, so a test that turns Mega Showdown on must
        // turn it off again.
        if (loaded) {
            FabricLoader.getInstance().mods.add("mega_showdown");
        } else {
            FabricLoader.getInstance().mods.remove("mega_showdown");
        }
    }

    /** Puts the server config back to its defaults. */
    static void defaults() throws Exception {
        // Deleting the file first makes load fall back to defaults. Load then writes the file
        // again, which the start test reads back.
        Files.deleteIfExists(CONFIG.resolve("cobblemon_wild_extras_server.json"));
        WildExtrasServerConfig.load(CONFIG);
    }

    /** A wild Eevee with Run Away, whose form has Anticipation as its hidden ability. */
    static Pokemon eevee() {
        // The hidden ability sits at the lowest priority on the form while the Eevee starts with
        // run_away, so a hidden-ability roll shows up as a name change.
        Pokemon pokemon = new Pokemon(new Species("Eevee"), ElementalTypes.get("normal"), new Ability("run_away", false));
        pokemon.getForm().getAbilities().getMapping().put(Priority.LOWEST,
            List.<PotentialAbility>of(new HiddenAbility(new AbilityTemplate("anticipation"), Priority.LOWEST)));
        return pokemon;
    }
}
