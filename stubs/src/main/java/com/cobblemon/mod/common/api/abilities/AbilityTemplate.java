// Stand-in for Cobblemon's AbilityTemplate.
package com.cobblemon.mod.common.api.abilities;

import com.cobblemon.mod.common.api.Priority;

public record AbilityTemplate(String getName) {
    public Ability create(boolean forced, Priority priority) {
        return new Ability(getName, forced);
    }
}
