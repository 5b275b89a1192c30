/*
 * Spawns a test Eevee through the server with a given spawner and checks what the mod adds: hidden
 * ability, active mark, tera type with its aspects and flags, shiny persistence, and weighted tera
 * type picks. Each test resets the server config and puts Mega Showdown in the mod list, which
 * tera assignment needs. Teardown removes it again because that list is shared. In
 * applySpawnSettings the fourth switch turns weighting on or off and the fifth turns shiny
 * persistence on or off, and the three percents that follow are tera, hidden ability and stellar
 * share.
 */
package wild.extras.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawner;
import com.cobblemon.mod.common.api.spawning.spawner.Spawner;
import com.cobblemon.mod.common.api.types.tera.TeraType;
import com.cobblemon.mod.common.api.types.tera.TeraTypes;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import wild.extras.config.WildExtrasServerConfig;
import wild.extras.spawn.WildTeraTypeSelector;

class WildSpawnTest {
    /**
     * Aspect the entity carries while its Pokémon has its hidden ability.
     */
    private static final String HA = "cobblemon_wild_extras:hidden_ability";
    private static final Mark MARK = new Mark(class_2960.method_60655("cobblemon", "mark_lunchtime"), class_2960.method_60655("cobblemon", "textures/mark.png"), 1.0F);
    private MinecraftServer server;

    @BeforeEach
    void start() throws Exception {
        server = Game.start();
        Game.defaults();
        Game.megaShowdown(true);
    }

    @AfterEach
    void stop() {
        Game.megaShowdown(false);
    }

    private PokemonEntity spawn(Pokemon pokemon, Spawner spawner) {
        // Each spawned Pokémon gets this mark as a candidate, so the player spawner path can make
        // it active.
        pokemon.getPotentialMarks().add(MARK);
        return server.spawnPokemon(pokemon, spawner);
    }

    @Test
    void playerSpawnerSpawnGetsHiddenAbilityMarkAndTera() {
        // Tera and hidden ability both at 100 percent with a stellar share of 0, so every roll
        // succeeds and the tera type is never stellar.
        WildExtrasServerConfig.applySpawnSettings(true, true, false, true, true, 100F, 100F, 0F);
        PokemonEntity entity = spawn(Game.eevee(), new PlayerSpawner());
        Pokemon pokemon = entity.getPokemon();

        assertEquals("anticipation", pokemon.getAbility().getName());
        assertEquals(MARK, pokemon.getActiveMark());
        // The active mark is also written into the entity's synced data as its id.
        assertEquals("cobblemon:mark_lunchtime", entity.method_5841().method_12789(PokemonEntity.Companion.getMARK()));
        String teraAspect = "msd:tera_" + pokemon.getTeraType().showdownId();
        assertTrue(pokemon.getAspects().contains(teraAspect));
        assertTrue(pokemon.getPersistentData().method_10577("is_tera"));
        assertTrue(pokemon.getPersistentData().method_10577("cobblemon_wild_extras:auto_battle_tera"));
        // The entity's aspects must match the Pokémon's tera and hidden ability state.
        assertTrue(entity.getAspects().contains(teraAspect) && entity.getAspects().contains(HA), entity.getAspects().toString());
    }

    @Test
    void withoutMegaShowdownNoTera() {
        Game.megaShowdown(false);
        WildExtrasServerConfig.applySpawnSettings(true, true, false, true, true, 100F, 100F, 0F);
        Pokemon pokemon = spawn(Game.eevee(), new PlayerSpawner()).getPokemon();
        assertNull(pokemon.getTeraType());
        assertFalse(pokemon.getPersistentData().method_10577("is_tera"));
        // The hidden ability roll does not depend on Mega Showdown.
        assertTrue(pokemon.getAspects().contains(HA));
    }

    @Test
    void otherSpawnersOnlyKeepTheHiddenAbilityAspectInStep() {
        WildExtrasServerConfig.applySpawnSettings(true, true, false, true, true, 100F, 100F, 0F);
        Pokemon hidden = Game.eevee();
        hidden.updateAbility(new Ability("anticipation", false));
        // A spawner other than PlayerSpawner does not roll anything. It only brings the HA aspect
        // in line with the current ability.
        PokemonEntity entity = spawn(hidden, new Spawner() { });
        assertTrue(entity.getAspects().contains(HA));
        assertNull(hidden.getActiveMark());
        assertNull(hidden.getTeraType());

        Pokemon stale = Game.eevee();
        stale.getAspects().add(HA);
        // A stale HA aspect is removed when the ability is not hidden, and the ability stays
        // unchanged.
        assertFalse(spawn(stale, new Spawner() { }).getAspects().contains(HA));
        assertEquals("run_away", stale.getAbility().getName());
    }

    @Test
    void weightedTeraTypesFollowBiomeWeatherAndTime() throws Exception {
        class_1937 level = server.level;
        // Freezing biome tag, thunder and day time 18000 all raise certain tera types.
        level.biomeTags.add(class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("cobblemon", "is_freezing")));
        level.thundering = true;
        level.dayTime = 18000L;
        try {
            PokemonEntity entity = new PokemonEntity(level, Game.eevee());
            Map<String, Integer> weighted = roll(entity);
            for (String favoured : new String[]{"ice", "electric", "ghost"}) {
                // Each favoured type must come up more than twice as often as fairy in the same
                // 3000 picks.
                assertTrue(weighted.getOrDefault(favoured, 0) > 2 * weighted.getOrDefault("fairy", 0), weighted.toString());
            }
            // Fourth switch off turns weighting off, so picks follow no conditions.
            WildExtrasServerConfig.applySpawnSettings(true, true, true, false, true, 1F, 1F, 5F);
            Map<String, Integer> random = roll(entity);
            // Unweighted, ice falls below half its weighted count and more than 12 distinct types
            // appear.
            assertTrue(random.getOrDefault("ice", 0) < weighted.get("ice") / 2, random.toString());
            assertTrue(random.size() > 12, random.toString());
        } finally {
            // The level is shared by every test, so its biome tags, weather and time are put back
            // even on failure.
            level.biomeTags.clear();
            level.thundering = false;
            level.dayTime = 1000L;
        }
    }

    private static Map<String, Integer> roll(PokemonEntity entity) {
        // The same seed for both maps, so any difference between them comes from weighting and not
        // from chance.
        class_5819 random = new class_5819(42L);
        Map<String, Integer> counts = new HashMap<>();
        for (int i = 0; i < 3000; i++) {
            counts.merge(WildTeraTypeSelector.pick(entity, random).showdownId(), 1, Integer::sum);
        }
        return counts;
    }

    @Test
    void shiniesArePersistentOnSpawnAndLoadWhileTheSettingIsOn() {
        Pokemon shiny = Game.eevee();
        shiny.shiny = true;
        // A shiny spawned by any spawner is marked persistent.
        assertTrue(spawn(shiny, new Spawner() { }).persistenceRequired);
        PokemonEntity loaded = new PokemonEntity(server.level, shiny);
        // Loading an existing entity applies the same rule.
        server.loadPokemon(loaded);
        assertTrue(loaded.persistenceRequired);
        assertFalse(spawn(Game.eevee(), new Spawner() { }).persistenceRequired);

        // Fifth switch off: neither spawning nor loading marks shinies as persistent.
        WildExtrasServerConfig.applySpawnSettings(true, true, true, true, false, 1F, 1F, 5F);
        assertFalse(spawn(shiny, new Spawner() { }).persistenceRequired);
        PokemonEntity off = new PokemonEntity(server.level, shiny);
        server.loadPokemon(off);
        assertFalse(off.persistenceRequired);
    }

    @Test
    void switchedOffRollsGiveNothingStellarShareAndExistingTeraAreKept() {
        // Tera and hidden ability switched off give nothing, even at 100 percent.
        WildExtrasServerConfig.applySpawnSettings(false, false, true, true, true, 100F, 100F, 100F);
        Pokemon off = spawn(Game.eevee(), new PlayerSpawner()).getPokemon();
        assertNull(off.getTeraType());
        assertEquals("run_away", off.getAbility().getName());

        // Tera chance 100 and stellar share 100 make every rolled tera type stellar.
        WildExtrasServerConfig.applySpawnSettings(true, false, true, true, true, 100F, 0F, 100F);
        assertEquals("stellar", spawn(Game.eevee(), new PlayerSpawner()).getPokemon().getTeraType().showdownId());

        Pokemon tera = Game.eevee();
        TeraType water = TeraTypes.get("water");
        tera.setTeraType(water);
        tera.getAspects().add("msd:tera_water");
        // A Pokémon that already has a tera type keeps it.
        assertEquals(water, spawn(tera, new PlayerSpawner()).getPokemon().getTeraType());
        // A kept tera type is not flagged for automatic battle tera.
        assertFalse(tera.getPersistentData().method_10577("cobblemon_wild_extras:auto_battle_tera"));
    }
}
