// Stand-in for Cobblemon's PlayerSpawner: the spawner that spawns around a player.
package com.cobblemon.mod.common.api.spawning.spawner;

public class PlayerSpawner implements Spawner {
}
