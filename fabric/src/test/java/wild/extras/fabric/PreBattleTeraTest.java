/*
 * Checks the battle-start hook on the Graal Showdown service. With Mega Showdown loaded, the wild
 * actor's player line is rewritten into a packed team in which entries flagged for automatic
 * battle tera carry a marker. Opening a connection then evaluates the mod's pre-battle tera
 * script. Without Mega Showdown, the messages and the evaluated context stay as they were. The
 * service records what it sends and evaluates, and the tests compare against those records.
 */
package wild.extras.fabric;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.types.tera.TeraTypes;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.battles.runner.graal.GraalShowdownService;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PreBattleTeraTest {
    /**
     * A fixed id, because it appears as the name in the expected rewritten line.
     */
    private static final UUID WILD = UUID.fromString("00000000-0000-0000-0000-000000000002");
    private final GraalShowdownService service = new GraalShowdownService();
    private String[] messages;
    private PokemonBattle battle;

    @BeforeEach
    void start() throws Exception {
        Game.start();
        Game.megaShowdown(true);
        // The wild side gets one flagged and one unflagged Eevee, both with fire as their tera
        // type.
        BattlePokemon flagged = new BattlePokemon(teraEevee(true));
        BattlePokemon plain = new BattlePokemon(teraEevee(false));
        battle = new PokemonBattle(UUID.randomUUID(), List.of(
            new BattleActor("p2", WILD, ActorType.WILD, List.of(flagged, plain)),
            new BattleActor("p1", UUID.randomUUID(), ActorType.PLAYER, List.of(new BattlePokemon(teraEevee(true))))));
        // Index 2 is the p2 line, the wild actor's, which the hook rewrites in place.
        messages = new String[]{">start {\"formatid\":\"gen9cobblemon\"}", ">player p1 {\"team\":\"player\"}", ">player p2 {\"team\":\"wild\"}"};
    }

    @AfterEach
    void stop() {
        // Game's loader mod list is shared, so Mega Showdown is removed for the tests that follow.
        Game.megaShowdown(false);
    }

    private static Pokemon teraEevee(boolean autoBattleTera) {
        Pokemon pokemon = Game.eevee();
        pokemon.setTeraType(TeraTypes.get("fire"));
        pokemon.getPersistentData().method_10556("cobblemon_wild_extras:auto_battle_tera", autoBattleTera);
        return pokemon;
    }

    @Test
    void wildActorEntriesFlaggedForTeraGetTheMarker() {
        service.startBattle(battle, messages);
        // Packed entries are joined by "]". The flagged entry gets a "1" after its final comma and
        // the plain one gets nothing.
        String entry = "Eevee|Eevee||run_away|tackle||||||5|,,,,,fire,";
        assertEquals(">player p2 {\"name\":\"" + WILD + "\",\"team\":\"" + entry + "1]" + entry + "\"}", messages[2]);
        assertEquals(">player p1 {\"team\":\"player\"}", messages[1]);
        // What was sent is the rewritten array itself.
        assertEquals(List.of(messages), service.sent);
    }

    @Test
    void withoutMegaShowdownMessagesAndContextAreLeftAlone() {
        Game.megaShowdown(false);
        // A copy taken before the call, to prove the array is not touched.
        String[] original = messages.clone();
        service.startBattle(battle, messages);
        assertArrayEquals(original, messages);
        service.openConnection();
        assertEquals(List.of(), service.getContext().evaluated);
    }

    @Test
    void openConnectionEvaluatesThePatchScriptAsJavaScript() throws Exception {
        service.openConnection();
        try (InputStream script = getClass().getResourceAsStream("/data/cobblemon_wild_extras/cobblemon_wild_extras/showdown/scripts/pre_battle_tera.js")) {
            // The context records each evaluation as a language prefix plus the script source read
            // from resources.
            assertEquals(List.of("js:" + new String(script.readAllBytes(), StandardCharsets.UTF_8)), service.getContext().evaluated);
        }
    }
}
