// Stand-in for Cobblemon's Graal showdown service: opens its JavaScript context and keeps the messages a battle
// starts with.
package com.cobblemon.mod.common.battles.runner.graal;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

import java.util.ArrayList;
import java.util.List;

import org.graalvm.polyglot.Context;

public class GraalShowdownService {
    private Context context;
    public final List<String> sent = new ArrayList<>();

    public void openConnection() {
        context = new Context();
    }

    public void startBattle(PokemonBattle battle, String[] messages) {
        sent.addAll(List.of(messages));
    }

    public Context getContext() {
        return context;
    }
}
