/*
 * Packs a full set of server config values (five flags, three chance floats) into one network
 * payload. STREAM_CODEC is built from write and read, which walk the record's components in the
 * same fixed order. TYPE identifies the payload, and method_56479 returns that identifier.
 */
package wild.extras.net.payload;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import wild.extras.CobblemonWildExtras;

/**
 * Payload carrying a new set of server config values.
 */
public record UpdateServerConfigPayload(
   boolean teraSpawnsEnabled,
   boolean hiddenAbilitySpawnsEnabled,
   boolean stellarTeraEnabled,
   boolean weightedTeraTypesEnabled,
   boolean preventShinyDespawn,
   float teraSpawnChancePercent,
   float hiddenAbilitySpawnChancePercent,
   float stellarTeraChancePercent
) implements class_8710 {

   /**
    * Path update_server_config keeps this payload distinct from ServerConfigSyncPayload, whose
    * fields and encoding are identical.
    */
   public static final class_8710.class_9154<UpdateServerConfigPayload> TYPE = new class_8710.class_9154<>(
      class_2960.method_60655(CobblemonWildExtras.MOD_ID, "update_server_config")
   );

   public static final class_9139<class_9129, UpdateServerConfigPayload> STREAM_CODEC =
      class_9139.method_56437(UpdateServerConfigPayload::write, UpdateServerConfigPayload::read);

   /**
    * Field order is the wire format. Booleans go first in declaration order, then the three
    * floats. Any change here needs the mirrored change in read.
    */
   private static void write(class_9129 buf, UpdateServerConfigPayload payload) {
      class_9135.field_48547.encode(buf, payload.teraSpawnsEnabled);
      class_9135.field_48547.encode(buf, payload.hiddenAbilitySpawnsEnabled);
      class_9135.field_48547.encode(buf, payload.stellarTeraEnabled);
      class_9135.field_48547.encode(buf, payload.weightedTeraTypesEnabled);
      class_9135.field_48547.encode(buf, payload.preventShinyDespawn);
      class_9135.field_48552.encode(buf, payload.teraSpawnChancePercent);
      class_9135.field_48552.encode(buf, payload.hiddenAbilitySpawnChancePercent);
      class_9135.field_48552.encode(buf, payload.stellarTeraChancePercent);
   }

   /**
    * Decodes rely on left-to-right argument evaluation. The first decode fills teraSpawnsEnabled
    * and the last fills stellarTeraChancePercent, matching write.
    */
   private static UpdateServerConfigPayload read(class_9129 buf) {
      return new UpdateServerConfigPayload(
         class_9135.field_48547.decode(buf),
         class_9135.field_48547.decode(buf),
         class_9135.field_48547.decode(buf),
         class_9135.field_48547.decode(buf),
         class_9135.field_48547.decode(buf),
         class_9135.field_48552.decode(buf),
         class_9135.field_48552.decode(buf),
         class_9135.field_48552.decode(buf)
      );
   }

   @Override
   public class_8710.class_9154<? extends class_8710> method_56479() {
      return TYPE;
   }
}
