// Stand-in for Cobblemon's party send key binding.
package com.cobblemon.mod.common.client.keybind.keybinds;

import net.minecraft.class_304;

public final class PartySendBinding extends class_304 {
    public static final PartySendBinding INSTANCE = new PartySendBinding();

    private PartySendBinding() {
        super("key.cobblemon.throwpartypokemon");
    }
}
