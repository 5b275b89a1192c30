/*
 * Renders a Cobblemon name label for a test Eevee entity and checks the drawn strings. These are
 * private-use glyphs from the mod's label icon font before and after the name, the gender sign,
 * the level text, and separate draws for the badge and the mark texture. Setup restores a male,
 * caught Eevee with default client indicators, no Mega Showdown and Cobblemon's name display for
 * unknown Pokémon off. Each test then changes only what it checks. The last test ties the glyph
 * ranges the renderer uses to the font JSON and texture shipped in resources.
 */
package wild.extras.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.render.pokemon.PokemonRenderer;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wild.extras.client.WildExtrasClientConfig;

class NameTagTest {
    /**
     * The level suffix as the font records it: a space, then the level lang key with 5 as its
     * argument.
     */
    private static final String LEVEL = " cobblemon.label.lv(5)";
    private MinecraftServer server;
    private Pokemon pokemon;

    @BeforeEach
    void start() throws Exception {
        server = Game.start();
        WildExtrasClientConfig.resetToDefaults();
        Game.megaShowdown(false);
        Cobblemon.config.displayNameForUnknownPokemon = false;
        pokemon = Game.eevee();
        pokemon.gender = Gender.MALE;
        // Marks the species as caught in the client Pokédex, which decides both the caught glyph
        // and whether the name is shown.
        CobblemonClient.INSTANCE.getClientPokedexData().knowledge.put(pokemon.getSpecies().getResourceIdentifier(), PokedexEntryProgress.CAUGHT);
    }

    private List<String> render() {
        class_327.DRAWN.clear();
        // A new renderer and a new entity on every call, so no label state carries over between
        // renders.
        new PokemonRenderer().render(new PokemonEntity(server.level, pokemon), 0F, 0F, new class_4587(), null, 0);
        return new ArrayList<>(class_327.DRAWN);
    }

    @Test
    void wildShinyCaughtLabelHasIconsNameGenderLevelAndBadges() {
        pokemon.shiny = true;
        // Anticipation is the hidden ability of the form built by Game.eevee, so the HA badge is
        // drawn.
        pokemon.updateAbility(new Ability("anticipation", false));
        pokemon.setActiveMark(new Mark(class_2960.method_60655("cobblemon", "mark_rare"), class_2960.method_60655("cobblemon", "textures/mark_rare.png"), 1F));
        List<String> drawn = render();
        assertTrue(drawn.contains("\uE113\uE000Eevee\uE001 \u2642" + LEVEL), drawn.toString());
        assertTrue(drawn.contains("HA"), drawn.toString());
        assertTrue(drawn.contains("cobblemon:textures/mark_rare.png"), drawn.toString());
        // resolveBaseLabel returns the same label without the level suffix.
        assertEquals("\uE113\uE000Eevee\uE001 \u2642", new PokemonRenderer().resolveBaseLabel(new PokemonEntity(server.level, pokemon)).getString());
    }

    @Test
    void flatStyleAndTeraAspectChangeTheTypeGlyph() {
        WildExtrasClientConfig.setTypeIconStyle(WildExtrasClientConfig.TypeIconStyle.FLAT);
        assertTrue(render().contains("\uE000Eevee\uE200 \u2642" + LEVEL));
        pokemon.getAspects().add("msd:tera_fire");
        assertTrue(render().contains("\uE000Eevee\uE201 \u2642" + LEVEL));
        WildExtrasClientConfig.setTypeIconStyle(WildExtrasClientConfig.TypeIconStyle.COBBLEMON);
        assertTrue(render().contains("\uE000Eevee\uE101 \u2642" + LEVEL));
    }

    @Test
    void unknownSpeciesShowsQuestionMarksWhereCobblemonHidesNames() {
        // An empty knowledge map makes the species unknown to this client.
        CobblemonClient.INSTANCE.getClientPokedexData().knowledge.clear();
        pokemon.updateAbility(new Ability("anticipation", false));
        List<String> drawn = render();
        assertTrue(drawn.contains("???\uE001 \u2642" + LEVEL), drawn.toString());
        assertFalse(drawn.contains("HA"));
        // When Cobblemon itself shows unknown names, the real name returns, still without the
        // leading glyph.
        Cobblemon.config.displayNameForUnknownPokemon = true;
        assertTrue(render().contains("Eevee\uE001 \u2642" + LEVEL));
    }

    @Test
    void ownedShinyKeepsItsPlainNameAndGetsOnlyTheShinyIcon() {
        pokemon.wild = false;
        pokemon.shiny = true;
        List<String> drawn = render();
        assertTrue(drawn.contains("Eevee"), drawn.toString());
        assertTrue(drawn.contains("cobblemon:textures/gui/summary/icon_shiny.png"), drawn.toString());
        // Owned Pokémon get no label glyphs and no level text, only the separate shiny texture.
        assertTrue(drawn.stream().noneMatch(text -> text.contains("\uE113") || text.contains(LEVEL)), drawn.toString());
    }

    @Test
    void switchedOffIndicatorsAndMegaNeedTheirConditions() {
        // Flags the Pokémon as mega in persistent data; the mega glyph still waits on the two
        // conditions below.
        pokemon.getPersistentData().method_10556("is_mega", true);
        WildExtrasClientConfig.setCaughtIndicatorEnabled(false);
        WildExtrasClientConfig.setGenderIndicatorEnabled(false);
        assertTrue(render().contains("Eevee\uE001" + LEVEL));
        Game.megaShowdown(true);
        assertTrue(render().contains("\uE114Eevee\uE001" + LEVEL));
        WildExtrasClientConfig.setMegaIndicatorEnabled(false);
        assertTrue(render().contains("Eevee\uE001" + LEVEL));
        // The loader's mod list is shared by all tests, so it is put back here.
        Game.megaShowdown(false);
    }

    @Test
    void labelIconFontHasEveryGlyphTheRendererUses() throws Exception {
        var font = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/cobblemon_wild_extras/font/label_icons.json")))
            .getAsJsonObject().getAsJsonArray("providers").get(0).getAsJsonObject();
        assertEquals("cobblemon_wild_extras:font/label_icons.png", font.get("file").getAsString());
        assertTrue(getClass().getResource("/assets/cobblemon_wild_extras/textures/font/label_icons.png") != null);
        StringBuilder chars = new StringBuilder();
        font.getAsJsonArray("chars").forEach(row -> chars.append(row.getAsString()));
        // Inclusive ranges: 0xE000 to 0xE012 is 19 glyphs, 0xE100 to 0xE114 is 21 and 0xE200 to
        // 0xE211 is 18, for 58 in total.
        for (int[] range : new int[][]{{0xE000, 0xE012}, {0xE100, 0xE114}, {0xE200, 0xE211}}) {
            for (int glyph = range[0]; glyph <= range[1]; glyph++) {
                // On failure, the message gives the missing glyph in hex.
                assertTrue(chars.indexOf(String.valueOf((char) glyph)) >= 0, Integer.toHexString(glyph));
            }
        }
    }
}
