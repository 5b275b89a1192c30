// Stand-in for Cobblemon's PotentialAbility.
package com.cobblemon.mod.common.api.abilities;

import com.cobblemon.mod.common.api.Priority;

public interface PotentialAbility {
    AbilityTemplate getTemplate();

    Priority getPriority();
}
