// Stand-in for Cobblemon's SpawnCause: the spawner a spawn came from.
package com.cobblemon.mod.common.api.spawning;

import com.cobblemon.mod.common.api.spawning.spawner.Spawner;

public record SpawnCause(Spawner getSpawner) {
}
