// Stand-in for Cobblemon's Mark: identifier, texture and the chance it is granted.
package com.cobblemon.mod.common.api.mark;

import net.minecraft.class_2960;

public record Mark(class_2960 getIdentifier, class_2960 getTexture, float chance) {
}
