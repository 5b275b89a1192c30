/*
 * Builds a sync payload from the current server config values and sends it to one player through
 * NetworkRegistration. Each value is read at call time, so the payload reflects the config as of
 * that call.
 */
package wild.extras.net;

import net.minecraft.class_3222;

import wild.extras.config.WildExtrasServerConfig;
import wild.extras.net.payload.ServerConfigSyncPayload;

/**
 * Serializes the current server-authoritative gameplay settings into a sync payload
 * and sends it to a player.
 */
public final class ServerConfigSync {

   private ServerConfigSync() {}

   public static void syncToPlayer(class_3222 player) {
      // Argument order must match the payload constructor: the five on/off switches first, then
      // the three chance percentages.
      NetworkRegistration.sendToPlayer(player, new ServerConfigSyncPayload(
         WildExtrasServerConfig.areTeraSpawnsEnabled(),
         WildExtrasServerConfig.areHiddenAbilitySpawnsEnabled(),
         WildExtrasServerConfig.isStellarTeraEnabled(),
         WildExtrasServerConfig.areWeightedTeraTypesEnabled(),
         WildExtrasServerConfig.isPreventShinyDespawnEnabled(),
         WildExtrasServerConfig.getTeraSpawnChancePercent(),
         WildExtrasServerConfig.getHiddenAbilitySpawnChancePercent(),
         WildExtrasServerConfig.getStellarTeraChancePercent()));
   }
}
