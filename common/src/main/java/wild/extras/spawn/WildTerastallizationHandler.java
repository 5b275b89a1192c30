/*
 * Enriches wild Pokémon entities when Cobblemon fires its entity spawn event. handlePokemonSpawn
 * first reconciles the hidden-ability aspect on every spawn. Then, only for spawns caused by a
 * PlayerSpawner, it tries in turn to grant a mark, a hidden ability and a Tera type, the last two
 * rolling the world's random source against chances from WildExtrasServerConfig. Each step writes
 * changed aspects or the active mark into the entity's synced data. Tera assignment runs only when
 * Mega Showdown is loaded, and tags the Pokémon with that mod's tera aspect plus persistent flags.
 */
package wild.extras.spawn;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.api.spawning.spawner.PlayerSpawner;
import com.cobblemon.mod.common.api.types.tera.TeraType;
import com.cobblemon.mod.common.api.types.tera.TeraTypes;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.abilities.HiddenAbility;
import com.cobblemon.mod.common.pokemon.properties.AspectPropertyType;
import com.cobblemon.mod.common.pokemon.properties.UnaspectPropertyType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_5819;

import wild.extras.CobblemonWildExtras;
import wild.extras.config.WildExtrasServerConfig;

/**
 * Handles wild spawn enrichment for Cobblemon encounters.
 * Spawns from a player spawner can be upgraded with marks, hidden abilities,
 * and wild Tera typing (with an auto-battle-tera marker) when Mega Showdown is loaded.
 */
public final class WildTerastallizationHandler {

   private WildTerastallizationHandler() {}

   public static void register() {
      CobblemonEvents.POKEMON_ENTITY_SPAWN.subscribe(Priority.LOW, WildTerastallizationHandler::handlePokemonSpawn);
   }

   private static void handlePokemonSpawn(SpawnEvent<PokemonEntity> event) {
      PokemonEntity entity = event.getEntity();
      Pokemon pokemon = entity.getPokemon();
      // Always keep the hidden ability aspect in sync, even for spawns that
      // did not come from a player spawner.
      syncHiddenAbilityAspect(entity, pokemon);

      // Spawns with no spawn cause, or from any other spawner, stop here, so only the aspect sync
      // above touches them.
      if (!isPlayerSpawnerWildSpawn(entity)) {
         return;
      }

      // The hidden ability and Tera steps share this source, so their rolls draw values in that
      // order. The mark step uses Cobblemon's own chances instead.
      class_5819 random = entity.method_37908().method_8409();
      tryApplyWildMark(entity, pokemon);
      tryApplyHiddenAbility(entity, pokemon, random);
      tryApplyWildTera(entity, pokemon, random);
   }

   private static void tryApplyWildMark(PokemonEntity entity, Pokemon pokemon) {
      // A Pokémon that already has an active mark or any mark gains nothing new. Only its current
      // active mark, possibly none, is pushed to the entity.
      if (pokemon.getActiveMark() != null || !pokemon.getMarks().isEmpty()) {
         syncActiveMark(entity, pokemon);
         return;
      }

      if (pokemon.getPotentialMarks().isEmpty()) {
         return;
      }

      // Reaching this line means getMarks was empty, so the snapshot is empty and the diff below
      // keeps every mark applyPotentialMarks added.
      Set<Mark> existingMarks = new HashSet<>(pokemon.getMarks());
      // Let Cobblemon roll marks using its own potential-mark chances, then keep only
      // the newly granted mark if one was added.
      if (!pokemon.applyPotentialMarks()) {
         return;
      }

      Mark appliedMark = pokemon.getMarks().stream()
         .filter(mark -> !existingMarks.contains(mark))
         .findFirst()
         .orElse(null);

      // Covers a roll that reports success while the diff finds no new mark. In that case the
      // active mark stays unset.
      if (appliedMark == null) {
         return;
      }

      pokemon.setActiveMark(appliedMark);
      syncActiveMark(entity, pokemon);
   }

   private static void tryApplyHiddenAbility(PokemonEntity entity, Pokemon pokemon, class_5819 random) {
      // With a chance of 0.05, a roll of 0.03 proceeds. A roll of 0.05 or more returns, because
      // the test is >=.
      if (random.method_43058() >= WildExtrasServerConfig.getHiddenAbilitySpawnChance()) {
         return;
      }

      HiddenAbility hiddenAbility = pickWildHiddenAbility(pokemon, random);
      if (hiddenAbility == null) {
         return;
      }

      // The new ability is built from the hidden ability's template and priority. The re-sync then
      // makes the aspect match it.
      pokemon.updateAbility(hiddenAbility.getTemplate().create(false, hiddenAbility.getPriority()));
      syncHiddenAbilityAspect(entity, pokemon);
   }

   private static void tryApplyWildTera(PokemonEntity entity, Pokemon pokemon, class_5819 random) {
      if (!CobblemonWildExtras.isMegaShowdownLoaded()) {
         return;
      }

      // Pokémon already marked tera, by flag or by an msd:tera_ aspect, are never re-rolled.
      if (pokemon.getPersistentData().method_10577("is_tera")
         || pokemon.getAspects().stream().anyMatch(aspect -> aspect.startsWith("msd:tera_"))) {
         return;
      }

      if (random.method_43058() >= WildExtrasServerConfig.getTeraSpawnChance()) {
         return;
      }

      // Assign a concrete Tera type and tag it with Mega Showdown's tera aspect.
      pokemon.setTeraType(pickWildTeraType(entity, random));
      // Runs after setTeraType because the aspect string is built from the newly set type's
      // showdown id.
      AspectPropertyType.INSTANCE.fromString("msd:tera_" + pokemon.getTeraType().showdownId()).apply(pokemon);
      // This flag is what the guard above checks, so a Pokémon seen again is not given a second
      // Tera type.
      pokemon.getPersistentData().method_10556("is_tera", true);
      pokemon.getPersistentData().method_10556(CobblemonWildExtras.AUTO_BATTLE_TERA_TAG, true);
      // Pushes the updated aspect set into the entity's synced data so the new tera aspect shows
      // on the entity.
      entity.method_5841().method_12778(PokemonEntity.Companion.getASPECTS(), pokemon.getAspects());
   }

   private static boolean isPlayerSpawnerWildSpawn(PokemonEntity entity) {
      return entity.getSpawnCause() != null && entity.getSpawnCause().getSpawner() instanceof PlayerSpawner;
   }

   private static TeraType pickWildTeraType(PokemonEntity entity, class_5819 random) {
      // With a stellar chance of 0.1, a roll of 0.07 picks stellar. If TeraTypes has no stellar
      // entry, the pick falls through to WildTeraTypeSelector.
      if (random.method_43058() < WildExtrasServerConfig.getStellarTeraChance()) {
         TeraType stellar = TeraTypes.get("stellar");
         if (stellar != null) {
            return stellar;
         }
      }

      return WildTeraTypeSelector.pick(entity, random);
   }

   private static HiddenAbility pickWildHiddenAbility(Pokemon pokemon, class_5819 random) {
      // Hidden abilities come from the form's ability data rather than hardcoded ability names.
      List<HiddenAbility> hiddenAbilities = new ArrayList<>();
      // Gathers hidden abilities from every list in the form's mapping. An ability listed in
      // several lists appears once per list and is picked proportionally more often.
      for (List<?> abilities : pokemon.getForm().getAbilities().getMapping().values()) {
         for (Object ability : abilities) {
            if (ability instanceof HiddenAbility hiddenAbility) {
               hiddenAbilities.add(hiddenAbility);
            }
         }
      }

      if (hiddenAbilities.isEmpty()) {
         return null;
      }

      // The index drawn from the list size selects one entry, with each entry equally likely.
      return hiddenAbilities.get(random.method_43048(hiddenAbilities.size()));
   }

   private static void syncHiddenAbilityAspect(PokemonEntity entity, Pokemon pokemon) {
      // Keep the hidden-ability aspect matching the current ability and push it to the entity data.
      boolean hiddenAbility = hasHiddenAbility(pokemon);
      boolean hasAspect = pokemon.getAspects().contains(CobblemonWildExtras.HIDDEN_ABILITY_ASPECT);

      // Leaves the Pokémon and entity untouched when the aspect already matches the ability, so
      // the sync at spawn time is cheap in the common case.
      if (hiddenAbility == hasAspect) {
         return;
      }

      if (hiddenAbility) {
         AspectPropertyType.INSTANCE.fromString(CobblemonWildExtras.HIDDEN_ABILITY_ASPECT).apply(pokemon);
      } else {
         UnaspectPropertyType.INSTANCE.fromString(CobblemonWildExtras.HIDDEN_ABILITY_ASPECT).apply(pokemon);
      }
      entity.method_5841().method_12778(PokemonEntity.Companion.getASPECTS(), pokemon.getAspects());
   }

   private static void syncActiveMark(PokemonEntity entity, Pokemon pokemon) {
      // The mark is sent as a string, and an empty string means the Pokémon has no active mark.
      String identifier = pokemon.getActiveMark() == null ? "" : pokemon.getActiveMark().getIdentifier().toString();
      entity.method_5841().method_12778(PokemonEntity.Companion.getMARK(), identifier);
   }

   private static boolean hasHiddenAbility(Pokemon pokemon) {
      if (pokemon.getAbility() == null) {
         return false;
      }

      String currentAbilityName = pokemon.getAbility().getName();
      // An ability counts as hidden when its name equals the template name of any HiddenAbility in
      // the form's mapping. A null ability returns false before this loop.
      for (List<?> abilities : pokemon.getForm().getAbilities().getMapping().values()) {
         for (Object ability : abilities) {
            if (ability instanceof HiddenAbility hiddenAbility
               && hiddenAbility.getTemplate().getName().equals(currentAbilityName)) {
               return true;
            }
         }
      }

      return false;
   }
}
