// Stand-in for Cobblemon's CobblemonEvents: observables that keep their subscribers in priority order and post to them.
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.entity.PokemonEntityLoadEvent;
import com.cobblemon.mod.common.api.events.entity.SpawnEvent;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class CobblemonEvents {
    public static final EventObservable<SpawnEvent<PokemonEntity>> POKEMON_ENTITY_SPAWN = new EventObservable<>();
    public static final EventObservable<PokemonEntityLoadEvent> POKEMON_ENTITY_LOAD = new EventObservable<>();

    public static final class EventObservable<T> {
        private final List<Map.Entry<Priority, Consumer<T>>> subscribers = new ArrayList<>();

        public void subscribe(Consumer<T> handler) {
            subscribe(Priority.NORMAL, handler);
        }

        public void subscribe(Priority priority, Consumer<T> handler) {
            subscribers.add(Map.entry(priority, handler));
            subscribers.sort(Comparator.comparing(Map.Entry::getKey));
        }

        public void post(T event) {
            subscribers.forEach(subscriber -> subscriber.getValue().accept(event));
        }
    }
}
