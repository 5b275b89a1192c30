package wild.extras.spawn;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import wild.extras.config.WildExtrasServerConfig;

/**
 * Optionally prevents shiny spawned entities from despawning over time.
 * This hooks into Cobblemon spawn/load events so persistence is applied as soon
 * as the entity is introduced into the world.
 */
public final class ShinyDespawnPrevention {

   private ShinyDespawnPrevention() {}

   public static void register() {
      // Mark shinies as persistent at spawn time so long-idle mons do not despawn.
      CobblemonEvents.POKEMON_ENTITY_SPAWN.subscribe(event -> applyShinyPersistence(event.getEntity(), "SPAWN"));

      // Reapply persistence whenever the entity is loaded again.
      CobblemonEvents.POKEMON_ENTITY_LOAD.subscribe(event -> applyShinyPersistence(event.getPokemonEntity(), "LOAD"));
   }

   /**
    * The setting is read on each event, so a change affects later spawns and loads. This handler
    * never undoes an earlier call when the setting is turned off.
    */
   private static void applyShinyPersistence(PokemonEntity entity, String eventType) {
      boolean isShiny = entity.getPokemon().getShiny();
      boolean configEnabled = WildExtrasServerConfig.isPreventShinyDespawnEnabled();

      if (configEnabled && isShiny) {
         entity.method_5971();
      }
   }
}
