/*
 * Chooses a tera type for a wild spawn. When weighted selection is off, pick defers to Cobblemon's
 * random roll. Otherwise it seeds each of the 18 elemental types with weight 1 and raises weights
 * through add, based on biome tags, rain, thunder, season tags and time of day. pickWeighted then
 * draws one type in proportion to the totals. The type constants are resolved once, during class
 * initialization, by require.
 */
package wild.extras.spawn;

import com.cobblemon.mod.common.api.tags.CobblemonBiomeTags;
import com.cobblemon.mod.common.api.types.tera.TeraType;
import com.cobblemon.mod.common.api.types.tera.TeraTypes;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import wild.extras.config.WildExtrasServerConfig;

/**
 * Picks biome/time-weighted tera types for wild spawns when weighted selection is enabled.
 * If weighting is disabled, the selector falls back to Cobblemon's random tera roll.
 */
public final class WildTeraTypeSelector {

   private WildTeraTypeSelector() {}

   // Base elemental tera types, resolved by id.
   private static final TeraType NORMAL = require("normal");
   private static final TeraType FIRE = require("fire");
   private static final TeraType WATER = require("water");
   private static final TeraType GRASS = require("grass");
   private static final TeraType ELECTRIC = require("electric");
   private static final TeraType ICE = require("ice");
   private static final TeraType FIGHTING = require("fighting");
   private static final TeraType POISON = require("poison");
   private static final TeraType GROUND = require("ground");
   private static final TeraType FLYING = require("flying");
   private static final TeraType PSYCHIC = require("psychic");
   private static final TeraType BUG = require("bug");
   private static final TeraType ROCK = require("rock");
   private static final TeraType GHOST = require("ghost");
   private static final TeraType DRAGON = require("dragon");
   private static final TeraType DARK = require("dark");
   private static final TeraType STEEL = require("steel");
   private static final TeraType FAIRY = require("fairy");

   /**
    * Biome tags looked up by id in the cobblemon namespace; a biome without the tag just gets no
    * bonus from it.
    */
   private static final class_6862<class_1959> IS_FREEZING = class_6862.method_40092(
      class_7924.field_41236,
      class_2960.method_60655("cobblemon", "is_freezing")
   );
   private static final class_6862<class_1959> IS_SANDY = class_6862.method_40092(
      class_7924.field_41236,
      class_2960.method_60655("cobblemon", "is_sandy")
   );
   private static final class_6862<class_1959> IS_ARID = class_6862.method_40092(
      class_7924.field_41236,
      class_2960.method_60655("cobblemon", "is_arid")
   );

   /**
    * Declared after the constants because static fields initialize in textual order; placed above
    * them it would hold nulls. Its order is also the order pickWeighted walks.
    */
   private static final List<TeraType> ELEMENTAL_TERA_TYPES = Arrays.asList(
      NORMAL, FIRE, WATER, GRASS, ELECTRIC, ICE, FIGHTING, POISON,
      GROUND, FLYING, PSYCHIC, BUG, ROCK, GHOST, DRAGON, DARK, STEEL, FAIRY
   );

   public static TeraType pick(PokemonEntity entity, class_5819 random) {
      if (!WildExtrasServerConfig.areWeightedTeraTypesEnabled()) {
         return TeraTypes.random(true);
      }

      // LinkedHashMap keeps list order, so a given roll always maps to the same type; the baseline
      // of 1 keeps every type possible.
      Map<TeraType, Integer> weights = new LinkedHashMap<>();
      for (TeraType type : ELEMENTAL_TERA_TYPES) {
         weights.put(type, 1);
      }

      var level = entity.method_37908();
      var pos = entity.method_24515();
      var biome = level.method_23753(pos);
      boolean rainingAt = level.method_8520(pos);
      boolean thundering = level.method_8546();
      // Either tag marks the biome as freezing, which also blocks the rain bonus below.
      boolean freezing = biome.method_40220(IS_FREEZING) || biome.method_40220(CobblemonBiomeTags.IS_WINTER);
      boolean sandy = biome.method_40220(IS_SANDY);
      boolean arid = biome.method_40220(IS_ARID);

      // Layer terrain/weather influence on top of a broad elemental baseline so every
      // encounter can still roll something unexpected.
      if (freezing) {
         add(weights, ICE, 8);
         add(weights, WATER, 2);
         add(weights, STEEL, 2);
      }

      if (sandy || arid) {
         add(weights, GROUND, 8);
         add(weights, ROCK, 5);
         add(weights, FIRE, 4);
      }
      if (biome.method_40220(CobblemonBiomeTags.IS_SWAMP)) {
         add(weights, POISON, 5);
         add(weights, BUG, 4);
         add(weights, GRASS, 3);
         add(weights, WATER, 2);
      }
      if (biome.method_40220(CobblemonBiomeTags.IS_PLAINS)) {
         add(weights, NORMAL, 3);
         add(weights, GRASS, 3);
         add(weights, FIGHTING, 2);
      }
      if (biome.method_40220(CobblemonBiomeTags.IS_BEACH)) {
         add(weights, WATER, 4);
         add(weights, GROUND, 2);
         add(weights, FLYING, 2);
      }

      if (rainingAt && !freezing) {
         add(weights, WATER, 7);
         add(weights, ELECTRIC, 3);
         add(weights, FLYING, 2);
      }
      if (thundering) {
         add(weights, ELECTRIC, 9);
         add(weights, DRAGON, 2);
      }

      // Season bonuses are exclusive: a biome with several season tags gets only the first match,
      // spring checked first.
      if (biome.method_40220(CobblemonBiomeTags.IS_SPRING)) {
         add(weights, GRASS, 5);
         add(weights, FAIRY, 4);
      } else if (biome.method_40220(CobblemonBiomeTags.IS_SUMMER)) {
         add(weights, FIRE, 4);
         add(weights, GRASS, 2);
      } else if (biome.method_40220(CobblemonBiomeTags.IS_AUTUMN)) {
         add(weights, BUG, 3);
         add(weights, GHOST, 3);
         add(weights, GRASS, 2);
      }

      // Exactly one of the four time buckets applies. Example: a biome with only a freezing tag,
      // at night, without thunder, gives ICE 9, WATER 3, STEEL 3, GHOST 7, DARK 6, PSYCHIC 3 and 1
      // for the rest, a total of 43, so ICE wins with chance 9/43.
      long timeOfDay = level.method_8532() % 24000L;
      if (isDawn(timeOfDay)) {
         add(weights, FAIRY, 4);
         add(weights, PSYCHIC, 3);
         add(weights, FLYING, 1);
      } else if (isDay(timeOfDay)) {
         add(weights, FIRE, 3);
         add(weights, GRASS, 2);
      } else if (isDusk(timeOfDay)) {
         add(weights, GHOST, 4);
         add(weights, DARK, 3);
         add(weights, PSYCHIC, 2);
      } else {
         add(weights, GHOST, 6);
         add(weights, DARK, 5);
         add(weights, PSYCHIC, 2);
      }

      return pickWeighted(weights, random);
   }

   /**
    * Throwing here fails class initialization, so the selector never runs with a null constant.
    */
   private static TeraType require(String id) {
      TeraType type = TeraTypes.get(id);
      if (type == null) {
         throw new IllegalStateException("Missing tera type: " + id);
      }
      return type;
   }

   /**
    * computeIfPresent only raises types already seeded; a type missing from the baseline would be
    * silently ignored.
    */
   private static void add(Map<TeraType, Integer> weights, TeraType type, int amount) {
      weights.computeIfPresent(type, (key, value) -> value + amount);
   }

   private static TeraType pickWeighted(Map<TeraType, Integer> weights, class_5819 random) {
      int totalWeight = weights.values().stream().mapToInt(Integer::intValue).sum();
      // Guard for a map with no positive weight, which falls back to the unweighted roll.
      if (totalWeight <= 0) {
         return TeraTypes.random(true);
      }

      // Each weight is subtracted in map order until the roll goes negative. Example: with NORMAL
      // 1 then FIRE 4, roll 0 gives NORMAL and rolls 1 to 4 give FIRE.
      int roll = random.method_43048(totalWeight);
      for (Map.Entry<TeraType, Integer> entry : weights.entrySet()) {
         roll -= entry.getValue();
         if (roll < 0) {
            return entry.getKey();
         }
      }

      // Reached only if the walk ends before the roll drops below zero.
      return TeraTypes.random(true);
   }

   /**
    * Dawn wraps around the end of the cycle: 22300 to 23999 plus 0 to 5999, 7700 values in all.
    */
   private static boolean isDawn(long timeOfDay) {
      return (timeOfDay >= 22300L && timeOfDay <= 23999L) || (timeOfDay >= 0L && timeOfDay <= 5999L);
   }

   /**
    * Day (6000 to 11833) and dusk (11834 to 13701) abut, so no value falls in two buckets.
    */
   private static boolean isDay(long timeOfDay) {
      return timeOfDay >= 6000L && timeOfDay <= 11833L;
   }

   private static boolean isDusk(long timeOfDay) {
      return timeOfDay >= 11834L && timeOfDay <= 13701L;
   }
}
