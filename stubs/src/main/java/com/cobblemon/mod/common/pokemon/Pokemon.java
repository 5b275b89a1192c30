// Stand-in for Cobblemon's Pokemon: aspects, marks, ability, tera type, shiny, gender, types, level and persistent data.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.api.types.tera.TeraType;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_2487;
import net.minecraft.class_5819;

public class Pokemon {
    private final Species species;
    private final FormData form = new FormData();
    private final Set<String> aspects = new HashSet<>();
    private final Set<Mark> marks = new LinkedHashSet<>();
    private final Set<Mark> potentialMarks = new LinkedHashSet<>();
    private final class_2487 persistentData = new class_2487();
    private Mark activeMark;
    private Ability ability;
    private TeraType teraType;
    public boolean shiny;
    public boolean wild = true;
    public Gender gender = Gender.GENDERLESS;
    public int level = 5;
    public ElementalType primaryType;
    public ElementalType secondaryType;
    public PokemonEntity entity;

    public Pokemon(Species species, ElementalType primaryType, Ability ability) {
        this.species = species;
        this.primaryType = primaryType;
        this.ability = ability;
    }

    public Species getSpecies() {
        return species;
    }

    public FormData getForm() {
        return form;
    }

    public Set<String> getAspects() {
        return aspects;
    }

    public class_2487 getPersistentData() {
        return persistentData;
    }

    public boolean isWild() {
        return wild;
    }

    public boolean getShiny() {
        return shiny;
    }

    public Gender getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public ElementalType getPrimaryType() {
        return primaryType;
    }

    public ElementalType getSecondaryType() {
        return secondaryType;
    }

    public Ability getAbility() {
        return ability;
    }

    public void updateAbility(Ability ability) {
        this.ability = ability;
    }

    public TeraType getTeraType() {
        return teraType;
    }

    public void setTeraType(TeraType teraType) {
        this.teraType = teraType;
    }

    public Set<Mark> getMarks() {
        return marks;
    }

    public Set<Mark> getPotentialMarks() {
        return potentialMarks;
    }

    public Mark getActiveMark() {
        return activeMark;
    }

    public void setActiveMark(Mark mark) {
        this.activeMark = mark;
    }

    /** Rolls each potential mark at its chance with the level's random; says whether one was added. */
    public boolean applyPotentialMarks() {
        class_5819 random = entity != null ? entity.method_37908().method_8409() : new class_5819(System.nanoTime());
        for (Mark mark : potentialMarks) {
            if (!marks.contains(mark) && random.method_43058() < mark.chance()) {
                marks.add(mark);
                return true;
            }
        }
        return false;
    }
}
