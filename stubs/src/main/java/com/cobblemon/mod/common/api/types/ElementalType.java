// Stand-in for Cobblemon's ElementalType: its name and the column of its icon.
package com.cobblemon.mod.common.api.types;

public record ElementalType(String getName, int getTextureXMultiplier) {
}
