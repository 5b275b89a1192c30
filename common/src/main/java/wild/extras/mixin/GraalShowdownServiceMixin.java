/*
 * When Mega Showdown is loaded, hooks Cobblemon's Graal Showdown service twice. After
 * openConnection it reads a JavaScript patch from the mod's resources and evaluates it in the
 * service's context through reflection. Before startBattle it rewrites the ">player" message of
 * each wild actor so that packed team entries for Pokémon carrying AUTO_BATTLE_TERA_TAG end with
 * START_TERA_MARKER. Every failure is logged rather than thrown, so the connection and the battle
 * go ahead with unpatched input.
 */
package wild.extras.mixin;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.battles.runner.graal.GraalShowdownService;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wild.extras.CobblemonWildExtras;

@Mixin(value = GraalShowdownService.class, remap = false)
public class GraalShowdownServiceMixin {
    /**
     * The leading slash makes Class.getResourceAsStream treat this as an absolute classpath name
     * rather than one relative to this class's package.
     */
    private static final String SHOWDOWN_PATCH_RESOURCE = "/data/cobblemon_wild_extras/cobblemon_wild_extras/showdown/scripts/pre_battle_tera.js";
    /**
     * Appended to the end of a packed team entry, just before the "]" that separates it from the
     * next entry.
     */
    private static final String START_TERA_MARKER = "1";

    @Inject(method = "openConnection", at = @At("RETURN"), remap = false)
    private void cobblemonWildExtras$installShowdownPatch(CallbackInfo ci) {
        if (!CobblemonWildExtras.isMegaShowdownLoaded()) {
            return;
        }

        try {
            String script = this.loadShowdownPatch();
            if (script == null) {
                CobblemonWildExtras.LOGGER.error("Failed to load pre-battle tera showdown patch from {}", SHOWDOWN_PATCH_RESOURCE);
                return;
            }

            GraalShowdownService service = (GraalShowdownService) (Object) this;
            // getContext and eval are looked up reflectively. Any failure, including an exception
            // thrown inside the script (wrapped in InvocationTargetException), lands in the catch
            // below, so openConnection itself never fails because of the patch.
            Method getContext = GraalShowdownService.class.getMethod("getContext");
            Object context = getContext.invoke(service);
            Method eval = context.getClass().getMethod("eval", String.class, CharSequence.class);
            eval.invoke(context, "js", script);
            CobblemonWildExtras.LOGGER.info("Installed Wild Extras pre-battle tera showdown patch");
        } catch (Exception e) {
            CobblemonWildExtras.LOGGER.error("Failed to install Wild Extras pre-battle tera showdown patch", e);
        }
    }

    @Inject(method = "startBattle", at = @At("HEAD"), remap = false)
    private void cobblemonWildExtras$markWildStartTeraTeams(PokemonBattle battle, String[] messages, CallbackInfo ci) {
        if (!CobblemonWildExtras.isMegaShowdownLoaded()) {
            return;
        }

        // Actors are copied and sorted by Showdown id so wild actors are patched in a fixed order,
        // whatever order getActors yields.
        List<BattleActor> actors = new ArrayList<>();
        battle.getActors().forEach(actors::add);
        actors.sort(Comparator.comparing(BattleActor::getShowdownId));

        for (BattleActor actor : actors) {
            if (actor.getType() != ActorType.WILD) {
                continue;
            }

            String packedTeam = BattleRegistry.INSTANCE.packTeam(actor.getPokemonList());
            String patchedTeam = appendStartTeraMarkers(packedTeam, actor.getPokemonList());
            // No tagged Pokémon means nothing was appended, and the original player message is
            // left untouched.
            if (patchedTeam.equals(packedTeam)) {
                continue;
            }

            int playerMessageIndex = findPlayerMessageIndex(messages, actor.getShowdownId());
            if (playerMessageIndex < 0) {
                CobblemonWildExtras.LOGGER.warn("Could not find showdown player message to patch wild pre-battle tera team: actorId={}, battleId={}",
                        actor.getShowdownId(),
                        battle.getBattleId());
                continue;
            }

            // The message is rebuilt with the actor's UUID as name and the patched team. It is
            // written into the same array startBattle received, and because this runs at HEAD, the
            // original method reads the replaced message.
            messages[playerMessageIndex] = ">player " + actor.getShowdownId() + " {\"name\":\""
                    + actor.getUuid()
                    + "\",\"team\":\""
                    + patchedTeam
                    + "\"}";
        }
    }

    private static int findPlayerMessageIndex(String[] messages, String showdownId) {
        // The trailing space keeps id "p1" from matching a message for "p10".
        String prefix = ">player " + showdownId + " ";
        for (int i = 0; i < messages.length; i++) {
            if (messages[i] != null && messages[i].startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Entry i is matched with pokemonList index i, so this relies on packTeam emitting entries in
     * list order. The loop stops at the shorter of the two. Example: "A]B]C" with only the second
     * Pokémon tagged becomes "A]B1]C".
     */
    private static String appendStartTeraMarkers(String packedTeam, List<BattlePokemon> pokemonList) {
        if (packedTeam.isEmpty()) {
            return packedTeam;
        }

        // A limit of -1 keeps trailing empty strings, so joining with "]" restores the untouched
        // parts exactly.
        String[] packedEntries = packedTeam.split("\\]", -1);
        boolean changed = false;
        for (int i = 0; i < packedEntries.length && i < pokemonList.size(); i++) {
            Pokemon pokemon = pokemonList.get(i).getEffectedPokemon();
            if (pokemon.getPersistentData().method_10577(CobblemonWildExtras.AUTO_BATTLE_TERA_TAG)) {
                packedEntries[i] = packedEntries[i] + START_TERA_MARKER;
                changed = true;
            }
        }

        return changed ? String.join("]", packedEntries) : packedTeam;
    }

    /**
     * Returns null both when the resource is absent and when reading fails; the caller logs only
     * the null case.
     */
    private String loadShowdownPatch() {
        try (InputStream inputStream = GraalShowdownServiceMixin.class.getResourceAsStream(SHOWDOWN_PATCH_RESOURCE)) {
            if (inputStream == null) {
                return null;
            }
            return new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            CobblemonWildExtras.LOGGER.error("Failed to read pre-battle tera showdown patch", e);
            return null;
        }
    }
}
