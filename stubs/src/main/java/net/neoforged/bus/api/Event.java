// Stand-in for NeoForge's base Event.
package net.neoforged.bus.api;

public abstract class Event {
}
