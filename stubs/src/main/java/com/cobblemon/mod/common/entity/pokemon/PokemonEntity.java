// Stand-in for Cobblemon's PokemonEntity: its Pokemon, spawn cause, and the aspects and mark kept in entity data.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.api.spawning.SpawnCause;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2940;

public class PokemonEntity extends class_1308 {
    public static final Companion Companion = new Companion();
    private final Pokemon pokemon;
    private SpawnCause spawnCause;

    public PokemonEntity(class_1937 level, Pokemon pokemon) {
        super(level, class_2561.method_43470(pokemon.getSpecies().getName()));
        this.pokemon = pokemon;
        pokemon.entity = this;
        method_5841().method_12778(Companion.getASPECTS(), Set.copyOf(pokemon.getAspects()));
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public SpawnCause getSpawnCause() {
        return spawnCause;
    }

    public void setSpawnCause(SpawnCause spawnCause) {
        this.spawnCause = spawnCause;
    }

    public Set<String> getAspects() {
        return method_5841().method_12789(Companion.getASPECTS());
    }

    public boolean canBattle(class_1657 player) {
        return pokemon.isWild();
    }

    public int labelLevel() {
        return pokemon.getLevel();
    }

    public static final class Companion {
        /**
         * Accessor ids are fixed constants in this stub, whereas Minecraft assigns them per entity
         * class through SynchedEntityData.defineId.
         */
        private static final class_2940<Set<String>> ASPECTS = new class_2940<>(1);
        private static final class_2940<String> MARK = new class_2940<>(2);

        public class_2940<Set<String>> getASPECTS() {
            return ASPECTS;
        }

        public class_2940<String> getMARK() {
            return MARK;
        }
    }
}
