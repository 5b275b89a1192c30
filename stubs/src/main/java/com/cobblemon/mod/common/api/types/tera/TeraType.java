// Stand-in for Cobblemon's TeraType.
package com.cobblemon.mod.common.api.types.tera;

public record TeraType(String showdownId) {
}
